/*
 * Runs the private-table setup screen, where the player picks a bet with a slider and then starts
 * Playing. onCreate scales the text and builds a Handler around PrivateMessageHandler. It then
 * works out a chip step and a step count from the balance, so that the slider's progress times the
 * step becomes currentBet and gameConfig.baseBet. The select tap checks the balance against twice
 * baseBet before it launches Playing. The Handler is shared through the static messageHandler and
 * gameConfig.handler: onCreate sets the first, onResume copies it into the second, and onDestroy
 * clears each only if it still holds this instance's handler. Low-chip dialogs can open Buy_Chips,
 * and onDestroy strips images and backgrounds from the view tree within a time limit.
 */
package com.star.cyranix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cyranix.rounds.PrivateIntroAnimator;
import app.cyranix.rounds.PrivateMessageHandler;
import app.cyranix.rounds.BaseActivity;
import game.ui.GameScreen;
import game.ui.FontHolder;
import game.ui.LoaderDialog;
import game.ui.SoundManager;

import app.core.text.util.AnimationUtils2;

import com.utils.PreferenceManager;

public class Private extends BaseActivity implements View.OnClickListener {
  /**
   * Shared by every instance: the most recent onCreate overwrites it, and onResume copies it into
   * gameConfig.handler.
   */
  public static Handler messageHandler;
  /**
   * The handler this instance built; onDestroy clears the shared fields that still hold it.
   */
  public Handler ownHandler;
  /**
   * Fades from full to half opacity; it is started on the close button when that button is tapped.
   */
  public AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
  public SoundManager soundManager;
  public LoaderDialog loaderDialog;
  /**
   * Shared game settings; the slider writes baseBet here, and onClick reads it back for the
   * balance check.
   */
  public GameScreen gameConfig = GameScreen.getInstance();
  public Dialog errorDialog;
  public Button closeButton;
  public TextView titleView;
  public SeekBar betSeekBar;
  public TextView betLabel;
  public TextView betAmountView;
  public TextView selectView;
  /**
   * Chip value of the slider's current position: incValue times progress, with progress never
   * below 1.
   */
  public long currentBet;
  /**
   * Half of the balance read in onCreate; it is only set when the balance is at least 1000.
   */
  public long halfChips;
  /**
   * Chips per slider step. It stays 0 when onCreate takes the low-balance branch.
   */
  public long incValue;
  /**
   * Set in onCreate when the balance is under 1000; while true, taps on selectView do nothing at
   * all, not even a sound.
   */
  public boolean outOfChips = false;
  /**
   * Time of the last accepted tap, used for the one-second debounce in onClick.
   */
  public long lastClickTime = 0;
  /**
   * Set by onDestroy just before releaseViews, which measures its 8 second budget from this time.
   */
  public long releaseStartTime = 0;

  /**
   * Set 2 seconds ahead when the error dialog's buy button is pressed.
   */
  public long buyDelayUntil;

  /**
   * Forwards to the instance method, so the slider's anonymous listener can raise the dialog on
   * this activity.
   */
  public static void showAlertDialogFor(Private privateGame, boolean buyChips, String message, String title) {
    privateGame.showAlertDialog(buyChips, message, title);
  }

  /**
   * Maps slider progress to the bet; it must run after betSeekBar is assigned. For example, with
   * incValue 1000 and progress 7, the bet and baseBet both become 7000.
   */
  public void setupBetSlider() {
    betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onProgressChanged(SeekBar seekBar, int progress, boolean formUser) {
        // Progress 0 would mean a zero bet, so it is pushed back to 1. setProgress(1) calls this
        // listener again with 1, and this call also carries on with 1, so both runs store the same
        // bet.
        if (progress == 0) {
          seekBar.setProgress(1);
          progress = 1;
        }
        long steps = (long) progress;
        long chipSet = incValue * steps;
        Log.e("PrivateTableTest", "  ChipsSet : " + chipSet + "  Progress : " + progress + "  incVAlue : " + incValue);
        currentBet = chipSet;
        betAmountView.setText(PreferenceManager.formatChips(currentBet));
        // onClick later requires a balance of at least twice this value.
        gameConfig.baseBet = currentBet;
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
        // The dialog appears when a drag starts with fewer than 500 chips, but the drag itself is
        // not stopped.
        if (PreferenceManager.getChips() < 500) {
          showAlertDialogFor(Private.this, true, "You don't have enough chips!Buy Now..!", "Out Of Chips");
        }
      }

      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * Closes the screen with the same slide-out transition as the close button.
   */
  public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
  }

  public void onClick(View view) {
    // Taps within 1000 ms of the last accepted tap are ignored, and ignored taps do not move the
    // window. Any accepted tap on either view restarts the window.
    if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
      this.lastClickTime = SystemClock.elapsedRealtime();
      if (view == this.closeButton) {
        this.soundManager.playButtonClick();
        view.startAnimation(this.fadeAnimation);
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
      } else if (view == this.selectView && !this.outOfChips) {
        this.soundManager.playButtonClick();
        // The balance must cover twice the bet. For 20000 chips, half is 10000, the step is 1000
        // and there are 10 steps, so the largest bet is 10000 and 20000 is not below 2 × 10000, so
        // the check passes. A bet set while the balance was higher can fail here.
        if (PreferenceManager.getChips() < this.gameConfig.baseBet * 2) {
          showAlertDialog(true, "You don't have enough chips!Buy Now..!", "Out Of Chips");
          return;
        }
        // Starts the game with the tutorial turned off and finishes this screen, so Back does not
        // return to it.
        Intent intent2 = new Intent(this, Playing.class);
        intent2.putExtra("isShowTutorial", false);
        startActivity(intent2);
        finish();
      }
    }
  }

  /**
   * setupBetSlider is attached before setMax and setProgress, so the later setProgress(1) passes
   * through the listener and sets the bet from incValue. The listener only fires if the progress
   * actually changes.
   */
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView((int) R.layout.play_on_table);
    this.gameConfig.logSelectContent("PLAYONTABLE", "ONCREATE", "");
    this.loaderDialog = new LoaderDialog(this);
    Context applicationContext = getApplicationContext().getApplicationContext();
    AssetManager assets = applicationContext.getAssets();
    // Loaded once into the shared static holder; both dialogs in this class read
    // FontHolder.typeface.
    if (FontHolder.typeface == null) {
      FontHolder.typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.ttf");
    }
    this.soundManager = SoundManager.getInstance(getApplicationContext());
    this.titleView = (TextView) findViewById(R.id.title);
    this.closeButton = (Button) findViewById(R.id.close);
    this.closeButton.setOnClickListener(this);
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is applied in raw pixels.
    this.titleView.setTextSize(0, this.gameConfig.scaleTextSize(50.0f));
    this.titleView.setTypeface(FontHolder.typeface);
    // The same handler goes into ownHandler and the static field, so onDestroy can tell whether a
    // newer instance has replaced it.
    messageHandler = ownHandler = new Handler(new PrivateMessageHandler(this));
    // onCreate already runs on the UI thread, and runOnUiThread runs the animator right away in
    // that case.
    runOnUiThread(new PrivateIntroAnimator(this));
    ConstraintLayout layout1 = (ConstraintLayout) findViewById(R.id.const_header);
    ConstraintLayout layout2 = (ConstraintLayout) findViewById(R.id.const_progress);
    ConstraintLayout layout3 = (ConstraintLayout) findViewById(R.id.const_center);
    ConstraintLayout layout4 = (ConstraintLayout) findViewById(R.id.const_bet);
    this.closeButton = (Button) findViewById(R.id.close);
    ImageView imageCoin = (ImageView) findViewById(R.id.img_coin);
    this.betSeekBar = (SeekBar) findViewById(R.id.seekBar1);
    this.titleView = (TextView) findViewById(R.id.title);
    this.betLabel = (TextView) findViewById(R.id.txt_bet);
    this.betAmountView = (TextView) findViewById(R.id.txt_bet_amount);
    this.selectView = (TextView) findViewById(R.id.select);
    // Style 1 is Typeface.BOLD; the dialogs below use 0, which is NORMAL.
    this.titleView.setTypeface(gameConfig.font, 1);
    betLabel.setTextSize(0, gameConfig.scaleTextSize(35.0f));
    betLabel.setTypeface(gameConfig.font, 1);
    betAmountView.setTextSize(0, gameConfig.scaleTextSize(35.0f));
    betAmountView.setTypeface(gameConfig.font, 1);
    selectView.setTextSize(0, gameConfig.scaleTextSize(35.0f));
    selectView.setTypeface(gameConfig.font, 1);
    selectView.setPadding(0, 0, 0, 5);
    this.closeButton.setOnClickListener(this);
    this.selectView.setOnClickListener(this);
    this.betSeekBar.setClickable(true);
    // Shows the stored baseBet until the slider listener overwrites it.
    this.betAmountView.setText(AnimationUtils2.createBuilder("").append(PreferenceManager.formatChips(this.gameConfig.baseBet)).toString());
    setupBetSlider();
    // Here progress is the slider's maximum, that is, the number of steps, and it defaults to 10.
    long progress = 10;
    // Under 1000 chips, the step count drops to 0 and incValue stays 0, so any slider position
    // gives a bet of 0. selectView is then blocked by outOfChips.
    if (PreferenceManager.getChips() < 1000) {
      this.outOfChips = true;
      showAlertDialog( true, "You don't have enough chips!Buy Now..!", "Out Of Chips");
      progress = 0;
    } else {
      this.halfChips = PreferenceManager.getChips() / 2;
      // Half above 1,000,000 means a balance above 2,000,000. The step is then fixed at 100000
      // over 10 steps, so 5,000,000 chips still gives a top bet of 1,000,000.
      if (this.halfChips > 1000000) {
        this.incValue = 100000;
        Log.e("PrivateTableTest", "1  Progress : " + progress);
      } else {
        // Ten steps spread across half the balance; for example, 20000 chips gives a half of 10000
        // and a step of 1000.
        this.incValue = this.halfChips / progress;
        if (this.incValue < 500) {
          // Small balances keep a 500 minimum step and cut the step count to fit half the
          // balance. For 4000 chips: half 2000, so 2000/500 = 4 steps of 500. For 1000 chips:
          // half 500, so 1 step of 500.
          progress = this.halfChips / 500;
          this.incValue = 500;
          Log.e("PrivateTableTest", "2  Progress : " + progress);
        } else {
          // Rounds the step down to a multiple of 500. For 23000 chips, half is 11500, so the step
          // is 1150 and becomes 1000. Ten steps then reach 10000, which does not exceed the half.
          this.incValue = (this.incValue / 500) * 500;
          Log.e("PrivateTableTest", "3.1  Progress : " + progress + "  HalfValue : " + this.halfChips + "  IncValue : " + this.incValue);
          Log.e("PrivateTableTest", "3  Progress : " + progress);
        }
        Log.e("PrivateTableTest", "4  Progress : " + progress);
      }
    }
    // A balance of 500 or less is forced to a single step. Balances from 501 to 999 use the 0 set
    // above.
    if (PreferenceManager.getChips() > 500) {
      SeekBar seekBar = this.betSeekBar;
      if (seekBar != null) {
        seekBar.setMax((int) progress);
        this.betSeekBar.setProgress(1);
      }
    } else {
      SeekBar seekBar = this.betSeekBar;
      if (seekBar != null) {
        seekBar.setMax(1);
        this.betSeekBar.setProgress(1);
      }
    }
    // Swaps in the thumb on the first pre-draw and removes the listener, so this runs once. Unit 1
    // is COMPLEX_UNIT_DIP, giving a 50 dp square thumb and a 5 dp offset. Returning true lets the
    // frame draw.
    this.betSeekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      public boolean onPreDraw() {
        int size = (int) TypedValue.applyDimension(1, 50.0f, getResources().getDisplayMetrics());
        betSeekBar.setThumb(GameScreen.scaledDrawable(Private.this, (int) R.drawable.button, size, size));
        betSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
        betSeekBar.setThumbOffset((int) TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics()));
        return true;
      }
    });
  }

  /**
   * Lets go of the handler references, dismisses the error dialog, then strips drawables from the
   * view tree. Each stage catches its own exceptions, so a failure in one does not skip the next.
   */
  public void onDestroy() {
    super.onDestroy();
    // Only this screen's handler is let go; one a newer Private built stays in place.
    if (messageHandler == ownHandler) messageHandler = null;
    // Same rule for the game settings' handler: it is cleared only if it still points at this
    // instance's handler.
    if (gameConfig.handler == ownHandler) gameConfig.handler = null;
    try {
      // Android reports a dialog still showing after its activity is destroyed as a leaked window.
      if (this.errorDialog != null && this.errorDialog.isShowing()) {
        PreferenceManager.dismissDialog(this.errorDialog);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      this.releaseStartTime = SystemClock.elapsedRealtime();
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("_RELEASING_MEMORY : start ");
      stringBuilder.append(this.releaseStartTime);

      // The root view must be a FrameLayout; any cast or lookup failure is caught below.
      FrameLayout layout = (FrameLayout) findViewById(R.id.main_frame);
      releaseViews(layout);
      stringBuilder = new StringBuilder();
      stringBuilder.append("_RELEASING_MEMORY : time taken ");
      stringBuilder.append(SystemClock.elapsedRealtime() - this.releaseStartTime);

    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void onPause() {
    super.onPause();

  }

  public void onResume() {
    super.onResume();
    // Republishes the static handler into the game settings each time this screen comes to the
    // front.
    this.gameConfig.handler = messageHandler;
  }

  /**
   * Builds a new dialog on every call. It cannot be cancelled, so only its buttons close it. With
   * buyChips set, button1 opens Buy_Chips and the close icon is shown; otherwise button1 only
   * dismisses. button2 ends up hidden in both cases.
   */
  public final void showAlertDialog(final boolean buyChips,  String message, String title) {
    final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
    // Feature 1 is Window.FEATURE_NO_TITLE.
    dialog.requestWindowFeature(1);
    dialog.setContentView((int) R.layout.alert_dialog);
    dialog.setCancelable(false);
    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
    ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.const_main_frame);
    ViewGroup constraintLayout2 = (ConstraintLayout) dialog.findViewById(R.id.const_header);
    ViewGroup constraintLayout3 = (ConstraintLayout) dialog.findViewById(R.id.const_btn_chain1);
    TextView titleText = (TextView) dialog.findViewById(R.id.title);
    ImageView view = (ImageView) dialog.findViewById(R.id.line);
    ImageView view2 = (ImageView) dialog.findViewById(R.id.close);
    TextView messageText = (TextView) dialog.findViewById(R.id.message);
    Button button = (Button) dialog.findViewById(R.id.button1);
    Button button2 = (Button) dialog.findViewById(R.id.button2);
    titleText.setTextSize(0, this.gameConfig.scaleTextSize(40.0f));
    messageText.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
    button.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
    button2.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
    titleText.setTypeface(FontHolder.typeface, 1);
    messageText.setTypeface(FontHolder.typeface, 0);
    button.setTypeface(FontHolder.typeface, 0);
    button2.setTypeface(FontHolder.typeface, 0);
    titleText.setText("" + title);
    messageText.setText("" + message);
    button.setText(getResources().getString(R.string.ok_button));
    button2.setText(getResources().getString(R.string.buy_chips));
    // Scaled from a 1280×720 reference; for example, a width of 1920 gives a button 1920 × 240 /
    // 1280 = 360 px wide.
    int buttonWidth = ((this.gameConfig.width * 240) / 1280);
    int buttonHeight = ((this.gameConfig.height * 80) / 720);
    int headerTopMargin = this.gameConfig.scaleHeight(30);
    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
    params.topMargin = headerTopMargin;
    constraintLayout2.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) constraintLayout3.getLayoutParams();
    params.topMargin = this.gameConfig.scaleHeight(40);
    params.bottomMargin = this.gameConfig.scaleHeight(30);
    constraintLayout3.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
    params.topMargin = this.gameConfig.scaleHeight(15);
    titleText.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) view2.getLayoutParams();
    params.topMargin = this.gameConfig.scaleHeight(5);
    params.rightMargin = this.gameConfig.scaleWidth(40);
    view2.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
    params.height = this.gameConfig.scaleHeight(30);
    params.topMargin = this.gameConfig.scaleHeight(5);
    params.leftMargin = params.rightMargin = this.gameConfig.scaleWidth(40);
    view.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
    params.leftMargin = params.rightMargin = this.gameConfig.scaleWidth(60);
    params.topMargin = ((this.gameConfig.height * 40) / 720);
    messageText.setLayoutParams(params);
    params = (ConstraintLayout.LayoutParams) button.getLayoutParams();
    params.width = buttonWidth;
    params.height = buttonHeight;
    params.rightMargin = this.gameConfig.scaleWidth(20);
    button.setLayoutParams(params);
    ViewGroup.MarginLayoutParams button2Params = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
    button2Params.width = buttonWidth;
    button2Params.height = buttonHeight;
    button2Params.rightMargin = this.gameConfig.scaleWidth(20);
    button2.setLayoutParams(button2Params);
    // In buy mode, button1's label is replaced with the buy text set above; button2's new text is
    // set, but button2 is then hidden.
    if (buyChips) {
      button.setText(getResources().getString(R.string.buy_chips));
      button2.setText(getResources().getString(R.string.free_chips));
      view2.setVisibility(View.VISIBLE);
      button2.setVisibility(View.GONE);

    } else {
      button2.setVisibility(View.GONE);

    }
    button.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        dialog.dismiss();
        soundManager.playButtonClick();
        if (buyChips) {
          Intent intent = new Intent(getApplicationContext(), Buy_Chips.class);
          startActivity(intent);
          overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
      }
    });
    view2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        soundManager.playButtonClick();
        dialog.dismiss();
      }
    });
    // The dialog is shown only while the activity is not finishing, so it is not attached to a
    // window that is closing.
    if (!isFinishing()) {
      GameScreen.showImmersive(dialog, this);
    }
  }

  /**
   * Reuses a single errorDialog, creating it on the first call. The flag z decides whether the
   * dialog is filled in and shown. It goes false on any later call made while the activity is
   * finishing or destroyed, or while the dialog is already showing, and also on any exception in
   * this setup block.
   */
  public final void showErrorDialog(String title, String message, String buttonText) {
    boolean z = true;
    int buttonWidth;
    int buttonHeight;
    int headerTopMargin;
    try {
      if (this.errorDialog != null) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (isFinishing() || isDestroyed() || this.errorDialog.isShowing()) {
          z = false;
        }
      } else {
        this.errorDialog = new Dialog(this, R.style.Theme_Transparent);
        this.errorDialog.requestWindowFeature(1);
        this.errorDialog.setContentView((int) R.layout.alert_dialog);
        this.errorDialog.setCancelable(false);
        this.errorDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

      }
    } catch (Exception e) {
      z = false;
      e.printStackTrace();
    }
    if (z) {

      ConstraintLayout constraintLayout = (ConstraintLayout) this.errorDialog.findViewById(R.id.const_main_frame);
      ViewGroup constraintLayout2 = (ConstraintLayout) this.errorDialog.findViewById(R.id.const_header);
      ViewGroup constraintLayout3 = (ConstraintLayout) this.errorDialog.findViewById(R.id.const_btn_chain1);
      TextView titleText = (TextView) this.errorDialog.findViewById(R.id.title);
      ImageView view = (ImageView) this.errorDialog.findViewById(R.id.line);
      TextView messageText = (TextView) this.errorDialog.findViewById(R.id.message);
      Button button = (Button) this.errorDialog.findViewById(R.id.button1);
      Button button2 = (Button) this.errorDialog.findViewById(R.id.button2);
      titleText.setTextSize(0, this.gameConfig.scaleTextSize(40.0f));
      messageText.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
      button.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
      button2.setTextSize(0, this.gameConfig.scaleTextSize(30.0f));
      titleText.setTypeface(FontHolder.typeface, 1);
      messageText.setTypeface(FontHolder.typeface, 0);
      button.setTypeface(FontHolder.typeface, 0);
      button2.setTypeface(FontHolder.typeface, 0);
      titleText.setText("" + title);
      messageText.setText("" + message);
      // Button1's label comes from the caller; button2 is always the visible buy button in this
      // dialog.
      button.setText("" + buttonText);
      button2.setText(getResources().getString(R.string.buy_chips));
      button2.setVisibility(View.VISIBLE);
      buttonWidth = ((this.gameConfig.width * 240) / 1280);
      buttonHeight = ((this.gameConfig.height * 80) / 720);
      headerTopMargin = this.gameConfig.scaleHeight(20);
      ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
      params.topMargin = headerTopMargin;
      constraintLayout2.setLayoutParams(params);
      params = (ConstraintLayout.LayoutParams) constraintLayout3.getLayoutParams();
      params.topMargin = this.gameConfig.scaleHeight(40);
      params.bottomMargin = this.gameConfig.scaleHeight(30);
      constraintLayout3.setLayoutParams(params);
      params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
      params.topMargin = this.gameConfig.scaleHeight(10);
      titleText.setLayoutParams(params);
      params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
      params.height = this.gameConfig.scaleHeight(30);
      params.leftMargin = params.rightMargin = this.gameConfig.scaleWidth(40);
      view.setLayoutParams(params);
      params = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
      params.leftMargin = params.rightMargin = this.gameConfig.scaleWidth(60);
      params.topMargin = ((this.gameConfig.height * 40) / 720);
      messageText.setLayoutParams(params);
      params = (ConstraintLayout.LayoutParams) button.getLayoutParams();
      params.width = buttonWidth;
      params.height = buttonHeight;
      params.rightMargin = this.gameConfig.scaleWidth(20);
      button.setLayoutParams(params);
      ViewGroup.MarginLayoutParams button2Params = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
      button2Params.width = buttonWidth;
      button2Params.height = buttonHeight;
      button2Params.rightMargin = this.gameConfig.scaleWidth(20);
      button2.setLayoutParams(button2Params);
      // The click listeners are set again on every showing; each new one replaces the last.
      button.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          soundManager.playButtonClick();
          PreferenceManager.dismissDialog(errorDialog);
        }
      });
      button2.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // Records a time 2 seconds ahead, then dismisses the dialog and opens the Buy_Chips
          // screen.
          buyDelayUntil = SystemClock.elapsedRealtime() + 2000;
          PreferenceManager.dismissDialog(errorDialog);
          soundManager.playButtonClick();
          Intent intent = new Intent(getApplicationContext(), Buy_Chips.class);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out);
        }
      });
      // Shown through PreferenceManager rather than through the immersive helper that
      // showAlertDialog uses.
      PreferenceManager.showDialog(this.errorDialog);
    }
  }

  /**
   * Walks the tree depth-first from the last child to the first, recursing into groups and
   * clearing the image and background of each leaf view. The time check runs only when a call
   * begins, so after 8 seconds no new groups are entered, but a loop already running still
   * finishes its leaves.
   */
  public void releaseViews(ViewGroup parent) {
    // Give up once more than 8 seconds have passed since the release started.
    if (SystemClock.elapsedRealtime() - this.releaseStartTime > 8000) {
      return;
    }
    if (parent != null) {
      for (int i = parent.getChildCount() - 1; i >= 0; i--) {
        View view = parent.getChildAt(i);
        // Groups are only recursed into; their own backgrounds are left in place.
        if (view instanceof ViewGroup) {
          releaseViews((ViewGroup) view);
        } else if (view != null) {
          try {
            if (view instanceof ImageView) {
              try {
                ((ImageView) view).setImageResource(0);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            // Resource 0 removes the background. For an ImageView this follows the image clear, so
            // both are dropped, and each has its own catch.
            view.setBackgroundResource(0);
          } catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      }
    }
  }
}
