/*
 * Parcelable.Creator that rebuilds a CloudMessage from a safe-parcel: the object header gives the
 * end position, field 1 is read as an Intent, and the result wraps that Intent, or null when the
 * field is absent.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // Runs until the parcel position reaches end; only a header whose field id is 1 sets
        // intent, the others are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Checks that reading stopped at the end position from the header before the message is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CloudMessage(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so callers get CloudMessage[] rather than Object[].
        return new CloudMessage[size];
    }
}
