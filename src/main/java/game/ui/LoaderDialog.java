/*
 * Builds a non-cancelable loading dialog: an animated preloader image with a hidden reloading
 * label, both placed from GameScreen's game area. The constructor builds the dialog but does not
 * show it. dismissLoader closes it only when it is showing and, for an activity context, only when
 * that activity is still alive.
 */
package game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.cyranix.R;

public class LoaderDialog {
    public Dialog dialog;
    public ImageView preloader;
    public TextView reloadingText;
    public Typeface font;
    public GameScreen screen;

    public LoaderDialog(Activity context){
        screen = GameScreen.getInstance();
        // Everything runs in one try block. A failure is printed, fields assigned before it stay
        // set, and later ones remain null.
        try {
            font = Typeface.createFromAsset(context.getAssets(),"fonts/FaberSansPro75reduced.ttf");
            dialog = new Dialog(context, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.loader);

            preloader = dialog.findViewById(R.id.preloader);

            reloadingText = dialog.findViewById(R.id.reloading_text);
            reloadingText.setVisibility(View.GONE);
            reloadingText.setTypeface(font);

            dialog.setCancelable(false);

            // The preloader keeps its 286x113 design ratio, derived from the scaled width; at
            // width 1920 that is 429x169.
            int tempWidth =   screen.width*286/1280;
            int tempHeight = tempWidth* 113 / 286;


            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tempWidth,tempHeight, Gravity.CENTER);
            // Opposite margins of the same scaled 38 design pixels (57 at height 1080) push the
            // image up and the label down, so they sit on either side of centre.
            lp.topMargin = -(screen.height * 38 / 720);
            preloader.setLayoutParams(lp);


            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            lp.bottomMargin = -(screen.height * 38 / 720);
            reloadingText.setLayoutParams(lp);


            preloader.setBackgroundResource(R.drawable.preloader_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) preloader.getBackground();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void dismissLoader(){
        // A themed Dialog wraps its context, so the base context is the activity that built the
        // loader.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if  (context instanceof Activity){
            // Dismissal is skipped once the activity is finishing or destroyed, or when the dialog
            // isn't showing.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && dialog.isShowing()){
                try {
                    StackTraceElement[] temp = Thread.currentThread().getStackTrace();

                    for (StackTraceElement s:temp) {

                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
