/*
 * Increments the counter in document documentId of collectionPath and returns the backend's
 * pending task for it.
 */
package text

import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.EverestBackend2

object CounterIncrementer {

    fun incrementCounter(collectionPath: String,documentId:String): Task<*> {
        return EverestBackend2
            .getInstance()
            .collection(collectionPath)
            .document(documentId)
            .increment()
    }
}
