/*
 * Parcelable creator that rebuilds a zag by reading headered fields until the end position, then
 * constructing zag from a list and a string. newArray gives the typed array that
 * Parcelable.Creator requires.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInResponseCreator implements Parcelable.Creator {
    public SignInResponseCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        String stringValue = null;
        ArrayList stringList = null;
        // Fields may arrive in any order: id 1 fills the list, id 2 the string, and any other id
        // is handed to L. A field absent from the parcel leaves its value null, so zag can receive
        // null for either argument.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            switch(SafeParcelReader.w(header)) {
                case 1: {
                    stringList = SafeParcelReader.s(parcel, header);
                    break;
                }
                case 2: {
                    stringValue = SafeParcelReader.q(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.L(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.v(parcel, end);
        return new zag(stringList, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
