/*
 * List adapter that shows each app from an array of ResolveInfo entries as a row with its label
 * and icon. Text size and margins are scaled through GameScreen. Each row also has a secondary
 * image, which starts hidden.
 */
package app.cyranix.rounds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.cyranix.R;

import game.ui.GameScreen;

/**
 * Every item in objects must be a ResolveInfo, since getView casts to that type.
 */
public class ShareAppAdapter extends ArrayAdapter
{
    public Activity activity;
    public Object[] apps;
    public GameScreen scaler;

    public ShareAppAdapter(Activity context, int resource, Object[] objects) {
        super(context, resource, objects);
        this.scaler = GameScreen.getInstance();
        this.activity = context;
        this.apps = objects;
    }

    /**
     * Inflates a fresh row on every call, then fills and sizes it.
     */
    @Override
    @SuppressLint("CutPasteId")
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = this.activity.getLayoutInflater();
        // With a null parent, the row's own root layout attributes are not applied, but its
        // children keep FrameLayout parameters, which the casts below rely on.
        View view = inflater.inflate(R.layout.adaptershareintent, null);
        TextView textView = view.findViewById(R.id.textadaptermm);
        // Text size is in pixels and scaled by width, so it grows with screen width rather than
        // with density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleWidth(28));
        textView.setTypeface(this.scaler.font, 1);
        ResolveInfo app = (ResolveInfo) this.apps[pos];
        // Label and icon both come from the application that owns the resolved activity, loaded
        // through the package manager.
        textView.setText(app.activityInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());
        ImageView imageView = view.findViewById(R.id.logomm);
        final ImageView imageViewColl = view.findViewById(R.id.Colledcted);
        // This image is hidden by default. Nothing in this adapter makes it visible.
        imageViewColl.setVisibility(View.INVISIBLE);
        imageView.setImageDrawable(app.activityInfo.applicationInfo.loadIcon(this.activity.getPackageManager()));

        // These parameters are changed in place without calling setLayoutParams. The changes take
        // effect because the row has not been laid out yet.
        FrameLayout.LayoutParams constraintParams4 = (FrameLayout.LayoutParams) view.findViewById(R.id.textadaptermm).getLayoutParams();
        constraintParams4.width = this.scaler.scaleWidth(400);
        constraintParams4.leftMargin = this.scaler.scaleWidth(150);


        // Sized as a small badge of 30 by 35 design units, inset 20 from the right edge.
        FrameLayout.LayoutParams frameParams4 = (FrameLayout.LayoutParams) view.findViewById(R.id.Colledcted).getLayoutParams();
        frameParams4.width = this.scaler.scaleWidth(30);
        frameParams4.height = this.scaler.scaleHeight(35);
        frameParams4.rightMargin = this.scaler.scaleWidth(20);


        FrameLayout.LayoutParams frameParams3 = (FrameLayout.LayoutParams) view.findViewById(R.id.logomm).getLayoutParams();
        frameParams3.leftMargin = this.scaler.scaleWidth(10);

        return view;
    }
}
