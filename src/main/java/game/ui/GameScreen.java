/*
 * Holds app-wide game state and screen metrics behind a lazily created singleton, and offers
 * layout scaling, chip formatting, analytics logging and dialog helpers. Until
 * calculateDisplaySize runs, width and height keep the 1280x720 design frame, so scaling returns
 * its input unchanged. After it runs, width and height describe the largest 16:9 game area inside
 * the landscape screen, and each scale method maps a value from the 1280x720 design frame onto
 * that area. showAlertDialog sizes its views through PreferenceManager.gameScreen rather than this
 * object, and shows the dialog through showImmersive so the activity's system bar state carries
 * over.
 */
package game.ui;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.star.cyranix.R;
import com.utils.PreferenceManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NewApi")
public class GameScreen  {

	public static GameScreen instance = null;
	public String versionName;

	public long startTime, sessionStart, levelTime, baseBet = 100L, elapsedTime = 0L;
	public boolean isGame, adsShown, vibrateEnabled = false, soundEnabled = false, firstLaunch = true, isPaused = false, isLoaded = false;
	public String version = "1.0", itemId, dateText, nickname, statusText;


	public int width, height, dayOfMonth, month, year, dayOfYear;
	public Calendar calendar;
	public Typeface font;

	/**
	 * Parallel to rankPoints: rankNames[i] goes with rankPoints[i][0]. There are eight ranks, with
	 * thresholds from 500 up to 100000, and each threshold sits in a one-element array.
	 */
	public final String[] rankNames = new String[] { "Rookie","Talented","Big Dog","Expert","Master","Star","Pro","Whales"};
	public final long[][] rankPoints = new long[][] { new long[]{5*100},new long[]{10*100},new long[]{25*100},new long[]{50*100},new long[]{100*100}
														,new long[]{250*100},new long[]{500*100},new long[]{1000*100}};

	public String[] shareApps = new String[] { "Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram",
			"hike messenger", "Facebook" };

	public Handler handler;
	public ArrayList<HashMap<String, String>> itemList = new ArrayList<>();

	public int screenWidth,screenHeight;
	public NumberFormat numberFormat;

	/**
	 * lastLevel indexes the dashboard's four boot values (0..3); levelIndex is the stored level.
	 */
	public int lastLevel, levelIndex;
	/**
	 * Chips set aside by the dashboard's no-chips check (message 6018).
	 */
	public long totalChips;
	/**
	 * enabledT makes the dashboard show its no-chips dialog; enabledK and enabledL pick the
	 * button the bonus cards fly from in Playing (enabledK also applies a pending bonus).
	 */
	public boolean enabledT, enabledK, enabledL;
	/**
	 * Games won by the player since the app started.
	 */
	public static int counter = 0;
	public String playerName, playerId;
	public ArrayList<String> historyList = new ArrayList<>();

	public GameScreen() {

		// The pattern groups digits by three and keeps no fraction, so 1234567 becomes "1,234,567"
		// where the locale's grouping separator is a comma.
		numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");

		// The date fields are captured once, at construction. Month is shifted by one because
		// Calendar.MONTH counts from 0, so March gives 3.
		calendar = Calendar.getInstance();
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		// These design values stand until calculateDisplaySize replaces them.
		width = 1280;
		height = 720;
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * Creates the shared instance on the first call. Later calls return that same object without
	 * rereading the date or the screen.
	 */
	public static GameScreen getInstance() {

		if (instance == null) {
			instance = new GameScreen();
		}
		return instance;
	}

	/**
	 * Uses truncating integer math: with width 1920, 40 gives 60 and 3 gives 4 (4.5 truncated).
	 */
	public int scaleWidth(int pixels)
	{
		return width * pixels / 1280;
	}

	public float scaleWidth(float pixels)
	{
		// A zero width is written back into the field as 1280 before dividing, so this call can
		// change shared state.
		if (width == 0)
			width = 1280;
		return width * pixels / 1280.0f;
	}

	public float scaleHeight(float pixels)
	{
		// As in scaleWidth(float), a zero height is written back as 720. With height 1080, 30
		// gives 45.0.
		if (height == 0)
			height = 720;
		return height * pixels / 720.0f;
	}

	public int scaleHeight(int pixels)
	{
		// Truncating integer version: with height 1080, 20 gives 30 and 25 gives 37 (37.5
		// truncated).
		return height * pixels / 720;
	}

	public float scaleTextSize(float size)
	{
		// Text scales by the smaller of the two ratios, so it fits both ways on any screen.
		return Math.min(width / 1280.0f, height / 720.0f) * size;
	}



	/**
	 * Abbreviates a chip count. Values under 1000, negatives included, only get digit grouping.
	 * Larger values are divided by the biggest unit they reach and keep at most two fraction
	 * digits, cut rather than rounded. For example, 2500 gives "2.5 K" and 3000 gives "3 K".
	 */
	@SuppressLint("SetTextI18n")
	public String formatChips(long chips)
	{
		try
		{
			double Chip =  chips;
			String[] div;
			String DIV;
			// Thresholds are tested from largest down. The L band divides by 100000, so 999999
			// gives 9.99999, shown as "9.99 L". The B and M units carry their own leading space,
			// so 1234567 gives "1.23  M" with two spaces.
			if (chips >= 1000000000000L)
			{
				Chip = Chip / 1000000000000.0;
				DIV = "T";
			} else if (chips >= 1000000000L)
			{
				Chip = Chip / 1000000000.0;
				DIV = " B";
			} else if (chips >= 1000000L)
			{
				Chip = Chip / 1000000.0;
				DIV = " M";
			} else if (chips >= 100000L)
			{
			Chip = Chip / 100000.0;
			DIV = "L";

			} else if (chips >= 1000L)
			{
				Chip = Chip / 1000.0;
				DIV = "K";
			} else
			{
				return numberFormat.format(chips);
			}

			// Splits Double's text form at the decimal point, so a quotient of 1.234567 gives "1"
			// and "234567".
			div = String.valueOf(Chip).split("\\.");
			if (div.length > 1)
			{
				try
				{
					int pos2 = 2;
					// A single fraction digit: "0", from an exact quotient such as 3.0, drops the
					// fraction, and any other digit is kept.
					if (div[1].length() < 2)
					{
						pos2 = div[1].length();
						if (div[1].substring(0, 1).equals("0"))
						{
							return div[0] + " " + DIV;
						}
					} else if (div[1].substring(0, 2).equals("00"))
					{
						return div[0] + " " + DIV;
					} else if (!div[1].substring(0, 1).equals("0")
							&& div[1].substring(1, 2).equals("0"))
					{
						return div[0] + "." + div[1].substring(0, 1) + " " + DIV;
					}
					// The remaining cases keep two digits, e.g. 1050 gives 1.05, shown as "1.05
					// K".
					return div[0] + "." + div[1].substring(0, pos2) + " " + DIV;
				} catch (Exception e)
				{
					// If the string work throws, the quotient is rounded to two places by the
					// "###.##" pattern and reparsed as a double instead.
					e.printStackTrace();
					DecimalFormat df = new DecimalFormat("###.##");
					return Double.valueOf(df.format(Chip)) + " " + DIV;
				}
			}

			DecimalFormat df = new DecimalFormat("###.##");
			return Double.valueOf(df.format(Chip)) + " " + DIV;

		}catch (Exception e)
		{
			// Any other failure falls back to the raw number with no grouping and no unit.
			e.printStackTrace();
			return chips +"";
		}
	}

	/**
	 * Reads the full physical display size and forces landscape, keeping that full size in
	 * screenWidth and screenHeight. It then shrinks width or height so the game area becomes the
	 * largest 16:9 frame that fits.
	 */
	public void calculateDisplaySize(Context ctx)
	{
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point s = new Point();

		display.getRealSize(s);

		width  = s.x;

		height =   s.y ;

		screenWidth = width;

		screenHeight = height;

		String sizeLog = "<<<<<<<<<<<< CalculateDisplaySize 11 " + width + "  >>>> h >> " + height;

		// Portrait readings are swapped, so after this width is the longer side.
		if(height>width)
		{
			height  = s.x;

			width =   s.y;

			screenHeight = height;

			screenWidth = width;

		}

		// fit the game area to a 16:9 frame
		int tempWidth,tempHeight;

		// First tries the full width, with height = width * 9 / 16, truncated.
		tempWidth = width;

		double tempDouble = tempWidth;

		tempDouble = tempDouble * 9 / 16;

		tempHeight = (int) tempDouble;

		// If that height is too tall, the height is kept and width becomes height * 16 / 9. For
		// example, 2400x1080 gives 1350 > 1080, so the area is 1920x1080. A 1280x800 screen gives
		// 720 and keeps 1280x720.
		if (tempHeight > height)
		{

			tempHeight = height;

			tempDouble = tempHeight;

			tempDouble = tempDouble * (16.0 / 9);

			tempWidth = (int) tempDouble;

			width = tempWidth;
		}

		height = tempHeight;

	}
	public static String[] names = new String[]{
			"Olivia","Gloria","Marie","Teresa","Sara","Janice","Shirley","Laura","Rebecca","Sharon","Cynthia"
			,"Kathleen","Angela","Brenda","Pamela","Debra","Janet","Rachel","Carolyn","Emma"
			,"Timothy","James","John","Robert","Michael","William","David","Richard","Joseph","Thomas","Edward",
			"Ronald","Daniel","Matthew","Anthony","Donald","Mark","Paul","Steven","Andrew"};


	public static int[] avatarIds = { R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3,R.drawable.avatar4,R.drawable.avatar5
			,R.drawable.avatar6,R.drawable.avatar7,R.drawable.avatar8,R.drawable.avatar10,R.drawable.avatar11
			,R.drawable.avatar12,R.drawable.avatar13,R.drawable.avatar14,R.drawable.avatar15,R.drawable.avatar16
			,R.drawable.avatar17,R.drawable.avatar18,R.drawable.avatar19,R.drawable.avatar20,R.drawable.avatar21
			,R.drawable.avatar22,R.drawable.avatar23,R.drawable.avatar24,R.drawable.avatar25,R.drawable.avatar26
			,R.drawable.avatar27,R.drawable.avatar28,R.drawable.avatar30,R.drawable.avatar31,R.drawable.avatar32
			,R.drawable.avatar33,R.drawable.avatar34,R.drawable.avatar35,R.drawable.avatar36,R.drawable.avatar37
			,R.drawable.avatar38,R.drawable.avatar39,R.drawable.avatar40,R.drawable.avatar29};

	public String dateSuffix = "_date";
	public String monthSuffix = "_month";
	public String yearSuffix = "_year";
	public String daySuffix = "_day";


	public int dailyCount,lifeTimeCount,gameCount = 0;

	public String itemAction;

	public String[] tips;
	public static String lastText="";
	public static int lastIndex = 0;

	public FirebaseAnalytics analytics;


	/**
	 * Packs itemId, name and type into a parameter bundle. ""+itemId turns a null id into the text
	 * "null", and any exception is printed and swallowed.
	 */
	public void  logItemClick(String name,String type)
	{

		try {
			Bundle params = new Bundle();
			params.putString(FirebaseAnalytics.Param.ITEM_ID, ""+itemId);
			params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
			params.putString("Type", type);

		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Logs a select-content event, with id, name and type sent as group id, item location id and
	 * content type.
	 */
	public void  logSelectContent(String id,String name,String type)
	{
		Bundle params = new Bundle();
		params.putString(FirebaseAnalytics.Param.GROUP_ID, id);
		params.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, name);
		params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
		try {

			if (analytics!=null)
			{
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
			}else{
				PreferenceManager.gameScreen.analytics = FirebaseAnalytics.getInstance(PreferenceManager.context);
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
			}

		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Dialog infoDialog;
	public SoundManager soundManager;

	/**
	 * Shows a dialog without disturbing the activity's immersive mode. The window is non-focusable
	 * while show() runs, the activity's system UI visibility flags are then copied onto the
	 * dialog's decor view, and the flag is cleared so the dialog can take focus. context must be
	 * an Activity, or the cast throws.
	 */
	public static void showImmersive(final Dialog d, Context context)
	{
		d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		d.show();

		d.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());

		d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

	}

	/**
	 * Builds and shows an info dialog with title t and message m. cansel only decides whether the
	 * second button is visible. Sizes are design values scaled through
	 * PreferenceManager.gameScreen, and each call overwrites infoDialog and soundManager.
	 */
	public void showAlertDialog(Activity context,boolean cansel,String m,String t) {

		infoDialog = new Dialog(context, R.style.Theme_Transparent);
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		infoDialog.setContentView(R.layout.alert_dialog);
		// Back presses and outside taps don't close it; the Ok button's listener dismisses it.
		infoDialog.setCancelable(false);
		infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		soundManager = SoundManager.getInstance(context);

		ConstraintLayout constFrameLayout = infoDialog.findViewById(R.id.const_main_frame);
		ConstraintLayout constHeader = infoDialog.findViewById(R.id.const_header);
		ConstraintLayout constButton = infoDialog.findViewById(R.id.const_btn_chain1);

		TextView title = infoDialog.findViewById(R.id.title);
		ImageView line = infoDialog.findViewById(R.id.line);
		TextView message = infoDialog.findViewById(R.id.message);
		Button button1 = infoDialog.findViewById(R.id.button1);
		Button button2 = infoDialog.findViewById(R.id.button2);


		// Text sizes are raw pixels scaled by width: at width 1920 the title is 60 px and the
		// other text 45 px.
		title.setTextSize(COMPLEX_UNIT_PX,PreferenceManager.gameScreen.scaleWidth((float)40));
		message.setTextSize(COMPLEX_UNIT_PX,PreferenceManager.gameScreen.scaleWidth((float)30));
		button1.setTextSize(COMPLEX_UNIT_PX,PreferenceManager.gameScreen.scaleWidth((float)30));
		button2.setTextSize(COMPLEX_UNIT_PX,PreferenceManager.gameScreen.scaleWidth((float)30));

		title.setTypeface(FontHolder.typeface, Typeface.BOLD);
		message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		button1.setTypeface(FontHolder.typeface, Typeface.NORMAL);
		button2.setTypeface(FontHolder.typeface, Typeface.NORMAL);

		title.setText(t+"");
		message.setText(m+"");
		button1.setText("Ok");


		// These locals shadow the fields of the same names. Both buttons share this 180x80 design
		// box, which comes to 270x120 pixels at 1920x1080.
		int width = (180 * PreferenceManager.gameScreen.width / 1280);
		int height = (80 * PreferenceManager.gameScreen.height / 720);

		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) constHeader.getLayoutParams();
		lp.topMargin = PreferenceManager.gameScreen.scaleHeight(20);

		constHeader.setLayoutParams(lp);

		lp = (ConstraintLayout.LayoutParams) constButton.getLayoutParams();
		lp.topMargin = PreferenceManager.gameScreen.scaleHeight(40);
		lp.bottomMargin = PreferenceManager.gameScreen.scaleHeight(30);

		constButton.setLayoutParams(lp);

		ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) title.getLayoutParams();
		lp1.topMargin = PreferenceManager.gameScreen.scaleHeight(10);

		title.setLayoutParams(lp1);
		lp1 = (ConstraintLayout.LayoutParams) line.getLayoutParams();
		lp1.height  = PreferenceManager.gameScreen.scaleHeight(30);
		lp1.leftMargin = PreferenceManager.gameScreen.scaleWidth(40);
		lp1.rightMargin = PreferenceManager.gameScreen.scaleWidth(40);

		line.setLayoutParams(lp1);


		lp1 = (ConstraintLayout.LayoutParams) message.getLayoutParams();
		lp1.leftMargin = PreferenceManager.gameScreen.scaleWidth(60);
		lp1.rightMargin = PreferenceManager.gameScreen.scaleWidth(60);
		lp1.topMargin = 40 * PreferenceManager.gameScreen.height / 720;

		message.setLayoutParams(lp1);

		lp1 = (ConstraintLayout.LayoutParams) button1.getLayoutParams();
		lp1.width = width ;
		lp1.height = height;
		lp1.rightMargin = PreferenceManager.gameScreen.scaleWidth(20);

		button1.setLayoutParams(lp1);

		lp1 = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
		lp1.width = width ;
		lp1.height = height;
		lp1.rightMargin = PreferenceManager.gameScreen.scaleWidth(20);

		button2.setLayoutParams(lp1);

		if ((cansel) == true) {
			button2.setVisibility(View.VISIBLE);
		} else {
			button2.setVisibility(View.GONE);
		}

		// Ok plays the click sound, then dismisses the dialog.
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundManager.playButtonClick();
				infoDialog.dismiss();
			}

		});

		// Showing is skipped while the activity is finishing, since a window can't be added for a
		// finishing activity.
		if (!context.isFinishing()) {
			showImmersive(infoDialog, context);

		}
	}

	/**
	 * Returns a copy of a bitmap resource scaled to exactly width x height with filtering, with
	 * its bounds set to the new drawable's intrinsic size. The resource must be a BitmapDrawable,
	 * or the cast throws.
	 */
	public static Drawable scaledDrawable(Context context, int drawableRes, int width, int height) {

		Resources resource = context.getResources();
		final BitmapDrawable drawable = (BitmapDrawable) resource.getDrawable(drawableRes);
		Bitmap bitmap = drawable.getBitmap();
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		Drawable finalDraw = new BitmapDrawable(resource, bitmap);
		finalDraw.setBounds(0, 0, finalDraw.getIntrinsicWidth(), finalDraw.getIntrinsicHeight());
		return finalDraw;
	}
}
