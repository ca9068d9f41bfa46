/*
 * Shows a profile screen with chip total, game counts, name and picture, and lets the owner change
 * the name and the picture. onCreate reads the intent extras, binds and scales the views and fills
 * them from PreferenceManager; onResume refreshes the name and chips and points the shared
 * GameScreen handler at this screen. A picture change runs checkPermissions, then
 * showPictureDialog, which starts the gallery or camera; onActivityResult copies the picked image,
 * starts CropImage and finally stores the cropped path. Name and picture changes are saved to
 * PreferenceManager and announced to DashBoard through sendUpdateMessage. onClick throttles taps
 * with lastClickTime and enableTime, and onDestroy clears view images and dismisses open dialogs.
 */
package com.star.cyranix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.ProfileDialogCloseListener;
import app.cyranix.rounds.ProfileMessageHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import game.ui.FontHolder;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is its own click listener for the close button, the change-picture text and the
 * change-name icon, and dispatches on view id in onClick.
 */
public class Profile extends BaseActivity implements View.OnClickListener {
	public TextView usersChipView = null;
	public TextView userNameView = null;
	public TextView gamePlayedView = null;
	public TextView gameWonView = null;
	public TextView successRateView = null;
	public static Handler handler = null;
	/**
	 * This instance's handler, kept so onDestroy can compare it with the static handler and
	 * scaler.handler and clear only those that still point here.
	 */
	public Handler ownHandler = null;
	public EditText nameEdit = null;

	public ImageView userImage = null;

	/**
	 * tempPhotoFile1 receives the raw gallery copy or camera shot. tempPhotoFile is passed to
	 * CropImage as image-path alongside it. Both files sit in external storage when it is mounted,
	 * otherwise in the app's files directory.
	 */
	public File tempPhotoFile;
	public File tempPhotoFile1;
	public DisplayImageOptions imageOptions = null;

	public SoundManager clickSound = null;
	public Dialog messageDialog = null;
	public Dialog extraDialog = null;
	public Dialog pictureDialog = null;
	public ImageView nameIcon = null;
	/**
	 * True unless the MyProfile extra says false. When false, the picture and name controls are
	 * hidden and onCreate does not load the stored picture.
	 */
	public boolean myProfile = true;

	public ArrayList<Boolean> flags = new ArrayList<>(Collections.nCopies(10, false));

	public GameScreen scaler = GameScreen.getInstance();

	/**
	 * Request code for each entry in permissions, matched by index. onRequestPermissionsResult
	 * does not look at the code.
	 */
	public static int[] permissionRequestCodes = {3005, 3010, 3011};
	/**
	 * Clicks are ignored until the clock passes this value. It starts at construction time, so
	 * taps are accepted at once, and onResume pushes it 3000 ms ahead after a picture flow.
	 */
	public long enableTime = SystemClock.elapsedRealtime();
	/**
	 * Position in permissions that checkPermissions examines next. It is static, so it survives
	 * across instances. This class never resets it, so once it passes the last entry, later
	 * picture requests open the dialog directly.
	 */
	public static int permissionIndex = 0;
	public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"
			, "android.permission.READ_EXTERNAL_STORAGE"
			, "android.permission.CAMERA"};

	public AlphaAnimation clickAnimation = new AlphaAnimation(
			1F, 0.5F);


	/**
	 * Time of the last accepted tap. onClick drops taps that arrive within 1000 ms of it.
	 */
	public long lastClickTime = 0;


	/**
	 * Defaults to true and is read from the FromWhere extra only for the own profile. When true,
	 * the change-picture and change-name controls are hidden.
	 */
	public boolean fromWhere = true;

	/**
	 * Set when the picture dialog opens, so the next onResume starts the 3000 ms click lock.
	 */
	public boolean pendingResume = false;

	/**
	 * Start time of the releaseViews pass, set in onDestroy. The recursion stops entering groups
	 * once 8000 ms have passed since this time.
	 */
	public long memoryReleaseStart = 0;

	/**
	 * Lets code that holds a Profile reference show a one-button alert through a static call that
	 * forwards to showAlert.
	 */
	public static void showAlertFor(Profile profile, String title, String text, String button) {
		profile.showAlert(title, text, button);
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_screen);


		// Options for every displayImage call in this screen: no memory or disk cache, and a 1000
		// ms fade-in.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(false);
		builder.cacheOnDisk(false);
		builder.displayer(new FadeInBitmapDisplayer(1000));
		imageOptions = builder.build();
		AssetManager assets = getApplicationContext().getApplicationContext()
				.getAssets();
		// The font is created once and kept in the shared FontHolder, so later screens reuse the
		// same Typeface.
		if (FontHolder.typeface == null) {
			FontHolder.typeface = Typeface.createFromAsset(assets,
					"fonts/PoetsenOne-Regular.ttf");
		}

		clickSound = SoundManager.getInstance(this.getApplicationContext());
		Bundle bundle = null;
		try {
			bundle = getIntent().getExtras();
			if (bundle != null) {
				if (bundle.containsKey("MyProfile")) {
					myProfile = bundle.getBoolean("MyProfile");
				}

				if (bundle.containsKey("watchMode")) {
					boolean bool = bundle.getBoolean("watchMode");

				}

				if (bundle.containsKey("user")) {
					int i = bundle.getInt("user");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		userNameView = (TextView) findViewById(R.id.user_name);
		TextView headerText = (TextView) findViewById(R.id.title_profile);
		nameIcon = (ImageView) findViewById(R.id.change_name);
		userImage = (ImageView) findViewById(R.id.user_image);
		nameEdit = (EditText) findViewById(R.id.edtname);
		TextView changeProfileText = (TextView) findViewById(R.id.change_profile);

		// The views decor0 to decor5 are looked up by name at runtime through getIdentifier, not
		// through generated R ids.
		View[] decors = new View[6];
		for (int i = 0; i < decors.length; i++) {
			decors[i] = (View) findViewById(getResources().getIdentifier(
					"decor" + i, "id", getPackageName()));
		}

		usersChipView = (TextView) findViewById(R.id.total_coins);

		ImageView img = (ImageView) findViewById(R.id.img_icon);
		// Padding scales with screen width against a 1280 px base. A width of 1280 gives 7 px, and
		// 1920 gives 10 because 10.5 is truncated by integer division.
		usersChipView.setCompoundDrawablePadding(7 * scaler.width / 1280);

		gamePlayedView = (TextView) findViewById(R.id.game_played);
		gameWonView = (TextView) findViewById(R.id.game_won);
		successRateView = (TextView) findViewById(R.id.success_rate);
		ImageView closeBtn = (ImageView) findViewById(R.id.activity_profile_closebtn);


		// Only the own profile offers the change-picture control; another player's profile hides
		// it.
		if (myProfile) {
			changeProfileText.setOnClickListener(this);
		} else {
			changeProfileText.setVisibility(View.GONE);
		}


		closeBtn.setOnClickListener(this);
		changeProfileText.setOnClickListener(this);
		nameIcon.setOnClickListener(this);
		if (!myProfile) {
			nameIcon.setVisibility(View.GONE);
		}

		// Sizes are set in raw pixels after scaler converts the base sizes for this screen, so the
		// system font scale does not change them.
		usersChipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32F));
		gamePlayedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32F));
		gameWonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32F));
		successRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32F));
		changeProfileText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(22F));
		userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40F));
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40F));
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(50F));


		usersChipView.setTypeface(FontHolder.typeface);
		gamePlayedView.setTypeface(FontHolder.typeface);
		gameWonView.setTypeface(FontHolder.typeface);
		successRateView.setTypeface(FontHolder.typeface);
		userNameView.setTypeface(FontHolder.typeface);
		headerText.setTypeface(FontHolder.typeface);

		// FromWhere defaults to true, so the edit controls are hidden again unless the caller
		// passes FromWhere=false.
		if (myProfile) {
			try {

				if (bundle != null) {
					if (bundle.containsKey("FromWhere")) {
						fromWhere = bundle.getBoolean("FromWhere");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (fromWhere) {
				changeProfileText.setVisibility(View.GONE);
				nameIcon.setVisibility(View.GONE);
			}
		} else {
			changeProfileText.setVisibility(View.GONE);
		}

		// Temp image files go to external storage when it is mounted, otherwise to the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			tempPhotoFile1 = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			tempPhotoFile1 = new File(getFilesDir(), "temp_photo1.jpg");
		}

		// handler is static and is replaced on every onCreate; onDestroy clears it, and the
		// shared screen object's copy, while they are still this one's.
		handler = ownHandler = new Handler(new ProfileMessageHandler(this));
		// Picture choice: with no stored path the avatar drawable is shown. A stored path is used
		// only if decodeSampledBitmap can read it, otherwise the avatar is the fallback. The
		// decoded bitmap is only tested for null, and ImageLoader loads the file itself.
		try {
			if (myProfile) {
				if (PreferenceManager.getProfilePicPath().equals("")) {
					ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), userImage, imageOptions);
				} else {
					if (decodeSampledBitmap(PreferenceManager.getProfilePicPath()) != null) {
						ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(), userImage, imageOptions);
					} else {
						ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), userImage, imageOptions);
					}
				}

				usersChipView.setText(PreferenceManager.formatChips(PreferenceManager.getChips()) + "");

				// Keeps the highest chip level as a running maximum. With 5000 chips and a stored
				// high of 3000, 5000 is saved; with 2000 chips nothing changes. Both values are
				// cast to int before the comparison.
				int temp = (int) PreferenceManager.getChips();
				if (temp > (int) PreferenceManager.getHighestChipLevel()) {
					PreferenceManager.saveHighestChipLevel(temp);
				}
				String chipLog = ">>> getchip = " + PreferenceManager.getChips() + " gethighestchiplevel = " + PreferenceManager.getHighestChipLevel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		int totalGamePlayed = (int) PreferenceManager.getGamesPlayed();
		int totalGameWon = (int) PreferenceManager.getGamesWon();
		gamePlayedView.setText(PreferenceManager.getGamesWon() + "");
		String playedLog = ">>>>>>>>  total game played by user = "
				+ PreferenceManager.getGamesPlayed();

		if (fromWhere) {
			gameWonView.setText(String.valueOf(totalGamePlayed - totalGameWon - 1));
		} else {
			gameWonView.setText((totalGamePlayed - totalGameWon) + "");
		}

		String wonLog = ">>>>>>>>  total game played by user = "
				+ PreferenceManager.getGamesWon();

		try {
			successRateView
					.setText(PreferenceManager.getGamesPlayed() + "");
		} catch (ArithmeticException e) {
			successRateView.setText(PreferenceManager.getGamesPlayed() + "");
		}

		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view,
										  int actionId, KeyEvent event) {
				// Only the Done action commits. Returning false leaves the event unconsumed for
				// every action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					nameEdit.setVisibility(View.GONE);
					String text = nameEdit.getText().toString().trim();
					nameEdit.setText("");
					// Blank input keeps the stored name. Otherwise the first character is
					// upper-cased and the rest is kept, so player becomes Player, and DashBoard is
					// notified.
					if (!text.equalsIgnoreCase("")) {
						text = text.substring(0, 1).toUpperCase()
								+ text.substring(1);
						PreferenceManager.setUserName(text);
						userNameView.setText(PreferenceManager.getUserName());
						sendUpdateMessage();
					}
					userNameView.setVisibility(View.VISIBLE);
					nameIcon.setImageResource(R.drawable.edit_avatar);
				}
				return false;
			}
		});


	}

	/**
	 * Shows the gallery, camera and avatar chooser. The dialog is built on first use and then
	 * reused. An existing dialog is not shown while it is already showing or while the activity is
	 * finishing or destroyed. Any exception while building it also cancels the call.
	 */
	public final void showPictureDialog() {
		boolean flg = true;
		try {
			if (pictureDialog != null) {
				if (isFinishing() || isDestroyed() || pictureDialog.isShowing()) {
					flg = false;
				}
			} else {
				pictureDialog = new Dialog(this, R.style.Theme_Transparent);
				pictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pictureDialog.setContentView(R.layout.alert_dialog);
				pictureDialog.setCancelable(false);
				pictureDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flg = false;
		}
		if (!flg) {
			return;
		}
		// Marks that a picture flow has started, so the next onResume blocks taps for 3000 ms.
		pendingResume = true;
		ConstraintLayout mainFrame = (ConstraintLayout) pictureDialog.findViewById(R.id.const_main_frame);
		ConstraintLayout headerLay = (ConstraintLayout) pictureDialog.findViewById(R.id.const_header);
		ConstraintLayout buttonLay = (ConstraintLayout) pictureDialog.findViewById(R.id.const_btn_chain1);
		TextView text = (TextView) pictureDialog.findViewById(R.id.title);
		ImageView line = (ImageView) pictureDialog.findViewById(R.id.line);
		TextView message = (TextView) pictureDialog.findViewById(R.id.message);
		Button btn = (Button) pictureDialog.findViewById(R.id.button1);
		Button btn2 = (Button) pictureDialog.findViewById(R.id.button2);
		Button btn3 = (Button) pictureDialog.findViewById(R.id.button11);
		ImageView close = (ImageView) pictureDialog.findViewById(R.id.close);

		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40F));
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(35F));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));
		btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));
		btn3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));

		text.setTypeface(FontHolder.typeface, Typeface.BOLD);
		message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		btn.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		btn2.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		btn3.setTypeface(FontHolder.typeface, Typeface.NORMAL);

		btn.setText(getResources().getString(R.string.gallery));
		btn2.setText(getResources().getString(R.string.camera));
		btn3.setText(getResources().getString(R.string.avatar));
		text.setText(getResources().getString(R.string.profile_pic));
		message.setText(getResources().getString(R.string.select_avatar));

		btn.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		btn3.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);

		// Button size comes from a 1280x720 base. On a 1920x1080 screen this gives 270 by 120 px.
		int width = 180 * scaler.width / 1280;
		int height = 80 * scaler.height / 720;

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerLay.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(30);
		headerLay.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) buttonLay.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(40);
		layoutParams.bottomMargin = scaler.scaleHeight(30);
		buttonLay.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) text.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(20);
		text.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) close.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(5);
		close.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
		layoutParams.height = scaler.scaleHeight(30);
		layoutParams.leftMargin = scaler.scaleWidth(40);
		layoutParams.rightMargin = scaler.scaleWidth(40);
		layoutParams.topMargin = scaler.scaleHeight(1);
		line.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) message.getLayoutParams();
		layoutParams.leftMargin = scaler.scaleWidth(60);
		layoutParams.rightMargin = scaler.scaleWidth(60);
		layoutParams.topMargin = 40 * scaler.height / 720;
		message.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) btn.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.rightMargin = scaler.scaleWidth(20);
		btn.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) btn2.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.rightMargin = scaler.scaleWidth(20);
		btn2.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) btn3.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.rightMargin = scaler.scaleWidth(20);
		btn3.setLayoutParams(layoutParams);

		// Gallery button: dismisses the dialog first, then asks any app that handles
		// ACTION_GET_CONTENT for an image under request code 1. onActivityResult copies the
		// returned content into tempPhotoFile1.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSound.playButtonClick();
				v.startAnimation(clickAnimation);
				PreferenceManager.dismissDialog(pictureDialog);
				try {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
				} catch (Exception e) {
					String galleryError = "btnGalleryClick" + e;
					e.printStackTrace();
				}
			}
		});


		// Camera button: asks the camera app to write into tempPhotoFile1 under request code 2,
		// and onActivityResult then goes straight to cropping that file. Only
		// ActivityNotFoundException is caught, which is thrown when no camera app exists.
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSound.playButtonClick();
				v.startAnimation(clickAnimation);
				PreferenceManager.dismissDialog(pictureDialog);

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				try {

					Uri tempPhotoUri = null;
					String state = Environment.getExternalStorageState();
					// When storage is not mounted, the output URI stays null.
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						// From Android 7.0 on, file:// URIs cannot be handed to other apps
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							tempPhotoUri = FileProvider.getUriForFile(Profile.this, "com.star.cyranix.provider", tempPhotoFile1);
						} else {
							tempPhotoUri = Uri.fromFile(tempPhotoFile1);
						}
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 2);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		// The avatar button only closes the dialog here and leaves the current picture as it is.
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSound.playButtonClick();
				v.startAnimation(clickAnimation);
				PreferenceManager.dismissDialog(pictureDialog);
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSound.playButtonClick();
				v.startAnimation(clickAnimation);
				PreferenceManager.dismissDialog(pictureDialog);
			}
		});

		PreferenceManager.showDialog(pictureDialog);
	}

	// Requests the missing permissions one at a time, then shows the picture dialog
	public final void checkPermissions() {

		// Each call handles one index. A granted permission is skipped by recursing. A missing one
		// is requested and the method returns, and onRequestPermissionsResult calls it again on
		// grant. Example: if storage is granted and camera is missing, indexes 0 and 1 are
		// skipped, 2 is requested, and the grant callback finds index 3 and opens the dialog.
		if (permissionIndex <= permissions.length - 1) {
			int readPhoneStatePermission = ContextCompat.checkSelfPermission(this,
					permissions[permissionIndex]);
			if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{permissions[permissionIndex]},
						permissionRequestCodes[permissionIndex]);
				// The index moves on before the answer arrives. A denial steps it back, so the
				// same permission is asked the next time.
				permissionIndex++;
			} else {
				permissionIndex++;
				checkPermissions();
			}
		} else {
			showPictureDialog();
		}
	}

	/**
	 * Hands both temp file paths to CropImage under request code 3. The equal aspect extras of 6
	 * and 6 ask for a square crop, and the crop screen slides in from the right. Failures to start
	 * it are only logged.
	 */
	public final void startCrop() {
		try {
			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			intent.putExtra("image-path", tempPhotoFile.getPath());
			intent.putExtra("image-path1", tempPhotoFile1.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.from_righttoleft, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Posts message code 1033 to DashBoard's handler after a name or picture change. When that
	 * handler is null, the update is dropped.
	 */
	public final void sendUpdateMessage() {
		Message m = new Message();
		m.what = 1033;
		if (DashBoard.mainHandler != null) {
			DashBoard.mainHandler.sendMessage(m);
		}
	}

	/**
	 * Request code 1 is the gallery pick, 2 is the camera shot and 3 is the finished crop. Codes 1
	 * and 2 lead to startCrop, and code 3 stores the result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode != RESULT_OK) return;
		if (requestCode == 1) {
			// Copies the picked content into tempPhotoFile1 in 1024-byte chunks, so cropping
			// always works from a local file. A copy failure is logged and no crop starts.
			try (InputStream input = getContentResolver().openInputStream(data.getData());
					FileOutputStream output = new FileOutputStream(tempPhotoFile1)) {
				byte[] buffer = new byte[1024];
				int size;
				while ((size = input.read(buffer)) != -1) {
					output.write(buffer, 0, size);
				}
				output.close();
				input.close();
				startCrop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 2) {
			// The camera app has already written tempPhotoFile1 through EXTRA_OUTPUT.
			startCrop();
		} else if (requestCode == 3) {
			// A crop result without image-path stops here and leaves the stored picture unchanged.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			String chooseLog = "Choose: " + path;

			// The custom picture replaces the avatar choice by setting AVATAR_INDEX to -1. It is
			// written with commit, so the value is stored before DashBoard is told.
			PreferenceManager.setProfilePic(path);
			PreferenceManager.prefs.edit().putInt("AVATAR_INDEX", -1).commit();
			sendUpdateMessage();

			// Same fallback order as onCreate: avatar, the stored file if it decodes, otherwise
			// the avatar.
			if (PreferenceManager.getProfilePicPath().equals("")) {
				ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(),
						userImage, imageOptions);
			} else {
				if (decodeSampledBitmap(PreferenceManager.getProfilePicPath()) != null) {
					ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(),
							userImage, imageOptions);
				} else {
					ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(),
							userImage, imageOptions);
				}
			}
		}
	}

	/**
	 * Closes with the left-to-right exit animation. The close button finishes without overriding
	 * the transition.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler == ownHandler) handler = null;
		if (scaler.handler == ownHandler) scaler.handler = null;

		try {

			// The 8000 ms limit in releaseViews is measured from the time stored here.
			memoryReleaseStart = SystemClock.elapsedRealtime();
			String startLog = "_RELEASING_MEMORY : start " + memoryReleaseStart;
			releaseViews((ViewGroup) findViewById(R.id.main_frame));
			String timeLog = "_RELEASING_MEMORY : time taken " + (SystemClock.elapsedRealtime() - memoryReleaseStart);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each dialog is dismissed inside its own try, so an exception from one still lets the
		// next one close.
		try {
			if (messageDialog != null && messageDialog.isShowing()) {
				PreferenceManager.dismissDialog(messageDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (extraDialog != null && extraDialog.isShowing()) {
				PreferenceManager.dismissDialog(extraDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (pictureDialog != null && pictureDialog.isShowing()) {
				PreferenceManager.dismissDialog(pictureDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only results[0] is checked, since each request carries a single permission. The request code
	 * is not used.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {

		if (results.length > 0
				&& results[0] == PackageManager.PERMISSION_GRANTED) {
			checkPermissions();
		} else {
			// Steps back to the denied permission and explains the need for storage access in a
			// new one-button dialog each time. The picture dialog is not opened.
			permissionIndex--;
			Log.e("profile", ">>>>>>> warnUser >>>>>>>");
			Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			ConstraintLayout mainFrame = (ConstraintLayout) dialog.findViewById(R.id.const_main_frame);
			ConstraintLayout headerLay = (ConstraintLayout) dialog.findViewById(R.id.const_header);
			ConstraintLayout buttonLay = (ConstraintLayout) dialog.findViewById(R.id.const_btn_chain1);
			TextView text = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button btn = (Button) dialog.findViewById(R.id.button1);

			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));

			text.setTypeface(FontHolder.typeface, Typeface.BOLD);
			message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			btn.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			String txt = "Stop!";
			text.setText(txt);

			txt = "CyraNix needs minimum following \n permissions to proceed.\n External Storage Access" +
					"\nPlease go back and grant those \n permissions. Your data \n is safe and secure with us!";
			message.setText(txt);

			String text2 = "Ok";
			btn.setText(text2);

			int width = 180 * scaler.width / 1280;
			int height = 80 * scaler.height / 720;

			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerLay.getLayoutParams();
			layoutParams.topMargin = scaler.scaleHeight(20);
			headerLay.setLayoutParams(layoutParams);

			layoutParams = (ConstraintLayout.LayoutParams) buttonLay.getLayoutParams();
			layoutParams.topMargin = scaler.scaleHeight(40);
			layoutParams.bottomMargin = scaler.scaleHeight(30);
			buttonLay.setLayoutParams(layoutParams);

			layoutParams = (ConstraintLayout.LayoutParams) text.getLayoutParams();
			layoutParams.topMargin = scaler.scaleHeight(10);
			text.setLayoutParams(layoutParams);

			layoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
			layoutParams.height = scaler.scaleHeight(30);
			layoutParams.leftMargin = scaler.scaleWidth(40);
			layoutParams.rightMargin = scaler.scaleWidth(40);
			line.setLayoutParams(layoutParams);

			layoutParams = (ConstraintLayout.LayoutParams) message.getLayoutParams();
			layoutParams.leftMargin = scaler.scaleWidth(60);
			layoutParams.rightMargin = scaler.scaleWidth(60);
			layoutParams.topMargin = 40 * scaler.height / 720;
			message.setLayoutParams(layoutParams);

			layoutParams = (ConstraintLayout.LayoutParams) btn.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			layoutParams.rightMargin = scaler.scaleWidth(20);
			btn.setLayoutParams(layoutParams);

			btn.setOnClickListener(new ProfileDialogCloseListener(this, dialog));

			PreferenceManager.showDialog(dialog);
		}
	}

	@Override
	public void onResume() {
		// After returning from a picture flow, taps are blocked for 3000 ms. For example, resuming
		// at 10,000 ms sets enableTime to 13,000.
		if (pendingResume) {
			pendingResume = false;
			enableTime = SystemClock.elapsedRealtime() + 3000;
		}
		String resumeLog = "_PROFILE onResume() : " + enableTime;
		super.onResume();
		// Routes the shared GameScreen handler to this screen while it is in front. It uses the
		// static handler, which belongs to this instance unless a newer Profile has replaced it.
		scaler.handler = handler;
		if (myProfile) {
			userNameView
					.setText(String.format("%s", PreferenceManager.getUserName()));
		}

		// The chip total is refreshed for both the own profile and other profiles.
		usersChipView
				.setText(PreferenceManager.formatChips(PreferenceManager.getChips()) + "");
	}


	// Decodes the image scaled down to roughly 300,000 pixels; null if it cannot be read
	public final Bitmap decodeSampledBitmap(final String imagePath) {
		BitmapFactory.Options options;
		InputStream input = null;
		int scale = 1;
		Uri uri = Uri.fromFile(new File(imagePath));

		try {
			input = getContentResolver().openInputStream(uri);
			options = new BitmapFactory.Options();
			// The first pass reads only the dimensions. A file that cannot be opened returns null
			// here.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(input, null, options);
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			return null;
		}

		// Finds the smallest whole divisor that brings the pixel count to 300,000 or below. For
		// 2000x1500 (3,000,000 px), scale 2 gives 750,000 and scale 3 gives 333,333, both still
		// above the limit; scale 4 gives 187,500 and the loop stops at 4.
		while (((options.outWidth * options.outHeight) * (1 / Math.pow(scale, 2))) > (300 * 1000)) {
			scale++;
		}

		Bitmap pic = null;
		try {
			input = getContentResolver().openInputStream(uri);
			// Steps back one divisor, so the sampled decode stays above 300,000 pixels. It then
			// resizes to exactly about 300,000 with the aspect ratio kept. For 4:3, y =
			// sqrt(300000/1.333) ≈ 474 and x ≈ 632, giving 632x474 = 299,568 px.
			if (scale > 1) {
				scale--;
				options = new BitmapFactory.Options();
				options.inSampleSize = scale;
				pic = BitmapFactory.decodeStream(input, null, options);
				int height = pic.getHeight();
				int width = pic.getWidth();

				double y = Math.sqrt((300 * 1000)
						/ (((double) width) / height));
				double x = (y / height) * width;

				Bitmap scaledBitmap = Bitmap.createScaledBitmap(pic, (int) x, (int) y, true);
				pic.recycle();
				System.gc();
				pic = scaledBitmap;

			} else {
				// Images already at or under 300,000 pixels decode at full size. An undecodable
				// stream gives null.
				pic = BitmapFactory.decodeStream(input);
			}

			if (input != null) {
				input.close();
			}

			return pic;
		} catch (IOException e) {
			return null;
		}
	}

	// Clears images and backgrounds of all child views, giving up after 8 seconds
	public void releaseViews(ViewGroup vg) {
		// The time limit is checked only when a group is entered, so a group already being walked
		// is finished.
		if ((SystemClock.elapsedRealtime() - memoryReleaseStart) > 8000) {
			return;
		}
		if (vg == null) return;
		// Walks children from last to first and recurses into nested groups. Only leaf views lose
		// their image and background; groups keep their own background.
		for (int i = vg.getChildCount() - 1; i >= 0; i--) {
			View child = vg.getChildAt(i);

			if (child instanceof ViewGroup) {
				releaseViews((ViewGroup) child);
			} else {
				if (child == null) continue;
				try {
					if (child instanceof ImageView) {
						try {
							((ImageView) child).setImageResource(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					child.setBackgroundResource(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Shows a one-button message with the given title, text and label. It reuses messageDialog
	 * with the same build and skip rules as showPictureDialog. A null argument is shown as the
	 * text null, because each one is concatenated with an empty string.
	 */
	public final void showAlert(String title, String text, String button) {
		boolean flg = true;
		try {
			if (messageDialog != null) {
				if (isFinishing() || isDestroyed() || messageDialog.isShowing()) {
					flg = false;
				}
			} else {
				messageDialog = new Dialog(this, R.style.Theme_Transparent);
				messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				messageDialog.setContentView(R.layout.alert_dialog);
				messageDialog.setCancelable(false);
				messageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flg = false;
		}
		if (!flg) {
			return;
		}
		ConstraintLayout mainFrame = (ConstraintLayout) messageDialog.findViewById(R.id.const_main_frame);
		ConstraintLayout headerLay = (ConstraintLayout) messageDialog.findViewById(R.id.const_header);
		ConstraintLayout buttonLay = (ConstraintLayout) messageDialog.findViewById(R.id.const_btn_chain1);
		TextView txt = (TextView) messageDialog.findViewById(R.id.title);
		ImageView line = (ImageView) messageDialog.findViewById(R.id.line);
		TextView message = (TextView) messageDialog.findViewById(R.id.message);
		final Button btn = (Button) messageDialog.findViewById(R.id.button1);

		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(40F));
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30F));

		txt.setTypeface(FontHolder.typeface, Typeface.BOLD);
		message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		btn.setTypeface(FontHolder.typeface, Typeface.NORMAL);

		txt.setText(title + "");
		message.setText(text + "");
		btn.setText(button + "");

		int width = 180 * scaler.width / 1280;
		int height = 80 * scaler.height / 720;

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerLay.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(20);
		headerLay.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) buttonLay.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(40);
		layoutParams.bottomMargin = scaler.scaleHeight(30);
		buttonLay.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) txt.getLayoutParams();
		layoutParams.topMargin = scaler.scaleHeight(10);
		txt.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
		layoutParams.height = scaler.scaleHeight(30);
		layoutParams.leftMargin = scaler.scaleWidth(40);
		layoutParams.rightMargin = scaler.scaleWidth(40);
		line.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) message.getLayoutParams();
		layoutParams.leftMargin = scaler.scaleWidth(60);
		layoutParams.rightMargin = scaler.scaleWidth(60);
		layoutParams.topMargin = 40 * scaler.height / 720;
		message.setLayoutParams(layoutParams);

		layoutParams = (ConstraintLayout.LayoutParams) btn.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.rightMargin = scaler.scaleWidth(20);
		btn.setLayoutParams(layoutParams);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSound.playButtonClick();
				PreferenceManager.dismissDialog(messageDialog);
			}
		});

		PreferenceManager.showDialog(messageDialog);
	}


	@Override
	public void onClick(View v) {
		// Taps are dropped within 1000 ms of the last accepted one, or while enableTime lies
		// ahead. For example, a tap at 5,400 ms after one at 5,000 ms is ignored.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000 || enableTime > SystemClock.elapsedRealtime()) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		v.startAnimation(clickAnimation);
		switch (v.getId()) {
			case R.id.activity_profile_closebtn: {
				v.startAnimation(clickAnimation);
				clickSound.playButtonClick();
				finish();
				break;
			}

			// On Android 6.0 and later the runtime permissions are walked first. Earlier versions
			// open the dialog directly.
			case R.id.change_profile: {
				clickSound.playButtonClick();
				if (myProfile) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						checkPermissions();
					} else {
						showPictureDialog();
					}
				}
				break;
			}
			case R.id.change_name: {
				clickSound.playButtonClick();
				// The icon toggles the mode. If the name is visible, editing starts with the
				// stored name and the keyboard shown; otherwise the typed text is committed.
				if (userNameView.getVisibility() == View.VISIBLE) {
					nameEdit.setText(PreferenceManager.getUserName());
					nameEdit.setVisibility(View.VISIBLE);
					userNameView.setVisibility(View.GONE);
					nameIcon.setImageResource(R.drawable.name_done);
					nameEdit.requestFocus();
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.showSoftInput(nameEdit, 0);
				} else {
					nameEdit.setVisibility(View.GONE);
					String temp = nameEdit.getText().toString().trim();
					// This path saves the trimmed text as typed, without the capitalisation done
					// on IME Done. Like Done, it keeps the stored name for blank input, and it
					// saves only when the text differs from the stored name.
					if (!temp.equals("") && !temp.equals(PreferenceManager.getUserName())) {
						userNameView.setText(temp);
						PreferenceManager.setUserName(temp);
						sendUpdateMessage();
					}
					userNameView.setVisibility(View.VISIBLE);
					nameIcon.setImageResource(R.drawable.edit_avatar);
				}
				break;
			}
			default:
				break;
		}
	}

}
