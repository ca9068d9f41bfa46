/*
 * Runs the chip store screen. onCreate checks for the in-app billing service and, when it is
 * present, builds a BillingProcessor that reports to a PurchaseResultHandler through the shared
 * AlertDialogHelper; it also shows a loading dialog when a network is connected and styles the
 * title, restore and five buy labels. Other screens drive it through the static handler, which
 * fills the buy labels from gameScreen.tips and dismisses the loading dialog. OnClick_For_Purchase
 * debounces taps and turns the tapped view's id into a purchase or a restore. Billing results come
 * back through onActivityResult, and finish releases billing before the screen closes.
 */
package com.star.cyranix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.store.billing.BillingProcessor;
import app.cyranix.rounds.AlertDialogHelper;
import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.PurchaseResultHandler;
import game.ui.FontHolder;
import game.ui.GameScreen;
import app.ui.LoadingDialog;
import game.ui.SoundManager;

import com.utils.PreferenceManager;

public class Buy_Chips extends BaseActivity {
 public GameScreen gameScreen = GameScreen.getInstance();
 public SoundManager soundManager;
 public LoadingDialog progressDialog;
 public static Handler handler;
 public Handler ownHandler;
 /**
  * Time of the last accepted purchase tap, in SystemClock.elapsedRealtime milliseconds; 0 means no
  * tap has been accepted yet.
  */
 public long mLastClickTime =0;
 public AlertDialogHelper alertHelper;
 public ImageView close;
 public TextView txtTitle,txtBtnRestore,txtTitle1,txtTitle2,txtTitle3,txtTitle4,txtTitle5,chips6,buy_btn1,buy_btn2,buy_btn3,buy_btn4,buy_btn5;

 /**
  * Filled by resource-name lookup (frm_1 to frm_5) rather than through R constants.
  */
 public FrameLayout[] frm = new FrameLayout[5];
 public TextView[] btnBuy = new TextView[5];
 /**
  * These are the same five views that buy_btn1 to buy_btn5 point to later, so styling applied
  * through btnBuy and text set through buy_btn1..5 land on the same labels.
  */
 public int[] btnBuyIds = new int[]
         {
                 R.id.txt_btn_buy1, R.id.txt_btn_buy2, R.id.txt_btn_buy3, R.id.txt_btn_buy4,R.id.txt_btn_buy5
         };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_chips2);

        this.alertHelper = new AlertDialogHelper();
        this.alertHelper.activity = this;

        // When the service is missing, only an alert is shown and billing stays null;
        // onActivityResult and finish both check for that null.
        boolean bool =BillingProcessor.isIabServiceAvailable(this.alertHelper.activity);
        if (!bool)
        {
            String str1="In-app billing service is unavailable, please \n upgrade Android Market/Play to version >= 3.9.16.";
            this.alertHelper.showAlert(str1,"Service Unavailable");
        }
        else
        {
            // Initialize the BillingProcessor
            String licenceKey = "YOUR_LICENSE_KEY";
            String merchId="YOUR_MERCHANT_ID";
            this.alertHelper.billing = new BillingProcessor(this.alertHelper.activity, licenceKey, merchId, new PurchaseResultHandler(this.alertHelper));
        }


        soundManager = SoundManager.getInstance(Buy_Chips.this);

        // Any network reported as CONNECTED counts as online. When offline, no loading dialog is
        // created, which is why the handler null-checks progressDialog before dismissing it.
        ConnectivityManager cm =
                (ConnectivityManager) PreferenceManager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo;
        boolean internetConnected = false;

        if (cm != null) {
            netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        internetConnected = true;
                        break;
                    }
                }
            }
        }
        if (internetConnected) {
            progressDialog = new LoadingDialog(Buy_Chips.this,Buy_Chips.this);
            progressDialog.show("Please Wait.....");
        }

            txtTitle=findViewById(R.id.title);
            close=findViewById(R.id.close);
            ImageView line=findViewById(R.id.line);
            ImageView bgrestore=findViewById(R.id.imgbgrestore);
            chips6=findViewById(R.id.imgchips6);
            ImageView restore=findViewById(R.id.imgrestore);
            txtBtnRestore=findViewById(R.id.txt_btn_restore);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these sizes are raw pixels scaled to the
            // screen width by gameScreen, not sp.
            txtTitle.setTextSize(0, gameScreen.scaleWidth(45f));
            txtBtnRestore.setTextSize(0, gameScreen.scaleWidth(28f));
            txtTitle.setTypeface(FontHolder.typeface);
            txtBtnRestore.setTypeface(FontHolder.typeface);

            ImageView bg_chips1 = findViewById(R.id.imgbg);
            txtTitle1=findViewById(R.id.txt_title1);
            ImageView img_chips1 = findViewById(R.id.imgchips1);

            ImageView bg_chips2 = findViewById(R.id.imgbg2);
            txtTitle2=findViewById(R.id.txt_title2);
            ImageView img_chips2 = findViewById(R.id.imgchips2);

            ImageView bg_chips3 = findViewById(R.id.imgbg3);
            txtTitle3=findViewById(R.id.txt_title3);
            ImageView img_chips3 = findViewById(R.id.imgchips3);

            ImageView bg_chips4 = findViewById(R.id.imgbg4);
            txtTitle4=findViewById(R.id.txt_title4);
            ImageView img_chips4 = findViewById(R.id.imgchips4);

            ImageView bg_chips5= findViewById(R.id.imgbg5);
            txtTitle5=findViewById(R.id.txt_title5);
            ImageView img_chips5 = findViewById(R.id.imgchips5);



                txtTitle1.setTypeface(FontHolder.typeface);
                txtTitle2.setTypeface(FontHolder.typeface);
                txtTitle3.setTypeface(FontHolder.typeface);
                txtTitle4.setTypeface(FontHolder.typeface);
                txtTitle5.setTypeface(FontHolder.typeface);
                chips6.setTypeface(FontHolder.typeface);


                for (int i = 0; i < frm.length; i++) {
                    // The name is built from the index: i = 0 gives frm_1 and i = 4 gives frm_5.
                    int id = getResources().getIdentifier("frm_" + (i + 1), "id", getPackageName());
                    frm[i] = (FrameLayout) findViewById(id);
                }

                for (int i = 0; i < btnBuy.length; i++) {

                    btnBuy[i] = (TextView) findViewById(btnBuyIds[i]);
                    btnBuy[i].setTypeface(FontHolder.typeface, Typeface.BOLD);
                    btnBuy[i].setTextSize(0, gameScreen.scaleWidth(25f));

                    }



            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundManager.playButtonClick();
                    // DashBoard gets message 10034 only when no Playing handler exists. Here the
                    // exit transition is set before finish, while message 2009 sets it after
                    // finish.
                    if (Playing.mainHandler == null && DashBoard.mainHandler != null) {
                        Message msg = new Message();
                        msg.what = 10034;
                        DashBoard.mainHandler.sendMessage(msg);
                    }
                    Buy_Chips.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    Buy_Chips.this.finish();
                }
            });
           // Static, so other screens can post to whichever instance ran onCreate last; onDestroy
           // clears it while it is still this one's. 10444 fills the five buy labels and dismisses
           // the loading dialog, 10555 only dismisses it, and 2009 closes the screen unless it is
           // already finishing.
           handler = ownHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if(msg.what==10444) {
                        // gameScreen.tips needs at least five entries. buy_btn1..5 are assigned further
                        // down in onCreate, but this callback runs on the main looper only after
                        // onCreate returns, so they are set by then.
                        buy_btn1.setText(gameScreen.tips[0]);
                        buy_btn2.setText(gameScreen.tips[1]);
                        buy_btn3.setText(gameScreen.tips[2]);
                        buy_btn4.setText(gameScreen.tips[3]);
                        buy_btn5.setText(gameScreen.tips[4]);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    else if(msg.what==10555) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    else if (msg.what ==2009){
                        if (!Buy_Chips.this.isFinishing()) {
                            Buy_Chips.this.finish();
                            Buy_Chips.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                        }
                    }

                    // Returning false lets the Handler's own handleMessage also run after this
                    // callback.
                    return false;
                }
            });

            buy_btn1=findViewById(R.id.txt_btn_buy1);
            buy_btn2=findViewById(R.id.txt_btn_buy2);
            buy_btn3=findViewById(R.id.txt_btn_buy3);
            buy_btn4=findViewById(R.id.txt_btn_buy4);
            buy_btn5=findViewById(R.id.txt_btn_buy5);

            close = (ImageView) findViewById(R.id.close);
    }

    public void OnClick_For_Purchase(View v) {
        // Taps less than 2000 ms after the last accepted one are dropped; for example, a tap at
        // 6500 ms after one at 5000 ms is ignored because 1500 < 2000. The timestamp is updated
        // before the billing check, so a tap rejected by the toast still starts a new window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        int id=v.getId();
        soundManager.playButtonClick();
        // Purchases and restores go ahead only when alertHelper.shown is true; otherwise the user
        // sees a toast and nothing else happens.
        if (!alertHelper.shown) {
            Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show();
            return;
        }
        switch(id)
        {
            case R.id.imgbgrestore: {
                // A restore counts as successful when ads are already disabled. It then confirms,
                // keeps ads off, resets the ad counter and stores 1 under
                // quest_removeads_calim_life. While ads are still enabled, the user is told that
                // no pack was bought.
                if (!PreferenceManager.isAdsEnabled()) {
                    showAlert("Remove Ads Successfully", "Restore");
                    PreferenceManager.setAdsEnabled(false);
                    PreferenceManager.setAdCounter(0);
                    PreferenceManager.prefs.edit().putInt("quest_removeads_calim_life", 1).apply();
                }
                else
                    showAlert("You have not purchased any pack",
                            "Restore");

                break;
            }
            case R.id.imgbg5: {
                // The remove-ads product is sold only while ads are enabled; when ads are already
                // off, the user is pointed to the restore button instead.
                if (!PreferenceManager.isAdsEnabled())
                    showAlert("You have allready purchase this package\nPlease Press restore button",
                            "Already Purchase");
                else
                    alertHelper.billing.purchase(this, "star.cyranix.removeads");

                break;
            }
            // The backgrounds map to packs in reverse order: imgbg buys pack4, imgbg2 pack3,
            // imgbg3 pack2 and imgbg4 pack1.
            case R.id.imgbg: {
                alertHelper.billing.purchase(this, "star.cyranix.pack4");

                break;
            }
            case R.id.imgbg2: {
                alertHelper.billing.purchase(this, "star.cyranix.pack3");

                break;
            }
            case R.id.imgbg3: {
                alertHelper.billing.purchase(this, "star.cyranix.pack2");
                break;
            }
            case R.id.imgbg4:{
                alertHelper.billing.purchase(this, "star.cyranix.pack1");

                break;
            }
        }
    }

    public final void showAlert(String message, String title)
    {
        // The dialog is not cancelable, so the OK button is the only way to close it.
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.const_header);
        ConstraintLayout const_btn1= (ConstraintLayout) dialog.findViewById(R.id.const_btn_chain1);
        TextView tv_title = (TextView) dialog.findViewById(R.id.title);
        ImageView line = (ImageView) dialog.findViewById(R.id.line);
        TextView tv_message = (TextView) dialog.findViewById(R.id.message);
        Button b1 = (Button) dialog.findViewById(R.id.button1);

        tv_title.setTextSize(0, gameScreen.scaleWidth(40f));
        tv_message.setTextSize(0, gameScreen.scaleWidth(30f));
        b1.setTextSize(0, gameScreen.scaleWidth(30f));


        tv_title.setTypeface(FontHolder.typeface, Typeface.BOLD);
        tv_message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        b1.setTypeface(FontHolder.typeface, Typeface.NORMAL);


        // Formatting with %s turns a null title or message into the text null instead of an empty
        // view.
        tv_title.setText(String.format("%s", title));
        tv_message.setText(String.format("%s",message));


        b1.setText(getResources().getString(R.string.ok_button));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playButtonClick();
                dialog.dismiss();
            }
        });
        // While the activity is finishing, the dialog is built but never shown.
        if(!isFinishing())
            GameScreen.showImmersive(dialog,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the superclass when there is no billing object (service unavailable,
        // or released by finish) or when the billing call returns false.
        if (this.alertHelper == null || this.alertHelper.billing == null
                || !this.alertHelper.billing.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // If alertHelper is already null, as on a second finish call, this dereference throws and
        // the catch swallows it, so super.finish still runs.
        try
        {
            if (this.alertHelper.billing != null) {
                // Release the billing service connection
                this.alertHelper.billing.release();
            }
        }
        catch(Exception e)

        {e.printStackTrace();
        }
        // Once alertHelper is null, onActivityResult hands any later result straight to the
        // superclass.
        try
        {
            if(this.alertHelper!=null){
                this.alertHelper=null;
            }
        }
        catch(Exception e)

        {e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking against ownHandler, instead of clearing the field every time, keeps a newer
        // instance's handler registered when this older instance is destroyed after it.
        if (handler == ownHandler) handler = null;
    }

    /**
     * Back presses are ignored, so the screen closes only through the close icon, message 2009 on
     * the handler, or a direct finish call.
     */
    @Override
    public void onBackPressed() {


    }
}
