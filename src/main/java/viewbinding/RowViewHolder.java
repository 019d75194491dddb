/*
 * Abstract base with six public view fields, null until a subclass or caller assigns them.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

public abstract class RowViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView captionText;
    public ImageView leftIcon, centerIcon, rightIcon;

}
