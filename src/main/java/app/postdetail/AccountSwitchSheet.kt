package app.postdetail

import android.app.Activity
import android.view.View
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvofen.everestdb.EverestBackend
import com.norvofen.sociallayer.adapter.BusinessAccountAdapter

/**
 * The account popup: the signed-in user's personal account and business accounts
 * ([BusinessAccountAdapter]); picking one makes it the acting account. Row 0 is the title.
 */
class AccountSwitchSheet(private val activity: Activity, anchor: View?) {

    fun show() {
        val dialog = BottomSheetDialog(activity)
        val adapter = BusinessAccountAdapter(activity)
        val list = ListView(activity)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            when {
                position == 1 -> EverestBackend.getInstance().resetActiveBusinessAccount()
                position > 1 -> EverestBackend.getInstance().selectBusinessAccount(adapter.getItem(position))
            }
            if (position > 0) dialog.dismiss()
        }
        dialog.setContentView(list)
        dialog.show()
    }
}
