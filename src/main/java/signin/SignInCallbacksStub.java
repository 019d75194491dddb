/*
 * Dispatches incoming binder transaction codes for the sign-in callback interface named in the
 * constructor. Code 8 is the only one that reaches onSignInResponse; codes 3, 4, 6, 7 and 9 read
 * their arguments from the parcel and then drop them. Subclasses supply onSignInResponse.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zaa(int code, Parcel in, Parcel out, int flags) {
        boolean retVal;
        switch(code) {
            case 3: {
                zac.zaa(in, ConnectionResult.CREATOR);
                zac.zaa(in, zaa.CREATOR);
                zac.zab(in);
                break;
            }
            case 4: {
                zac.zaa(in, Status.CREATOR);
                zac.zab(in);
                break;
            }
            case 6: {
                zac.zaa(in, Status.CREATOR);
                zac.zab(in);
                break;
            }
            case 7: {
                zac.zaa(in, Status.CREATOR);
                zac.zaa(in, GoogleSignInAccount.CREATOR);
                zac.zab(in);
                break;
            }
            case 8: {
                // The value is read before the callback runs; if onSignInResponse throws, the
                // exception leaves the method before the reply is written.
                zak response = zac.zaa(in, zak.CREATOR);
                zac.zab(in);
                this.onSignInResponse(response);
                break;
            }
            case 9: {
                zac.zaa(in, zag.CREATOR);
                zac.zab(in);
                break;
            }
            // Unknown codes return false without writing anything to the reply parcel.
            default: {
                retVal = false;
                return retVal;
            }
        }

        // Every handled code, including those whose data is ignored, writes an empty no-exception
        // reply and returns true.
        out.writeNoException();
        retVal = true;
        return retVal;
    }
}
