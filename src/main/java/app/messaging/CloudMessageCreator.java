package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        Intent intent = null;
        // Runs until the parcel position reaches end; only a header where w(header) is 1 sets
        // intent, the others go to L.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            if (SafeParcelReader.w(header) != 1) {
                SafeParcelReader.L(parcel, header);
            } else {
                intent = (Intent) SafeParcelReader.p(parcel, header, Intent.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        // Built even if no such header was seen, so intent may be null.
        return new CloudMessage(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CloudMessage[i];
    }
}
