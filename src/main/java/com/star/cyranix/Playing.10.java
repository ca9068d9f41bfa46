package com.star.cyranix;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyranix.rounds.BaseActivity;
import core.engine.data.base.SessionStore;
import game.ui.DebugLog;
import game.ui.GameScreen;
import game.ui.TableManager;
import util.animation.common.shared.AnimationUtils2;

import com.utils.PreferenceManager;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {
    
    public boolean animateMoves = true;
    
    public int currentPlayer = 0;
    
    public RelativeLayout bidPanelF;
    public RelativeLayout bidPanelE;
    public RelativeLayout bidPanelD;
    public RelativeLayout bidPanelC;
    public ImageView bottomUserImage;
    public ImageView bottomUserTurnBg;
    public ImageView bottomTurnIcon;
    public ImageView bottomCard;
    public TextView topBidBubble;
    public TextView myBidBubble;
    public TextView leftBidBubble;
    public TextView rightBidBubble;
    public TextView rightBidScore;
    public TextView leftBidScore;
    public TextView topBidScore;
    public TextView myBidScore;
    public ImageView bottomRightIcon;
    public ImageView backButton; 
    public ImageView avatarWest;
    public ImageView avatarNorth;
    public ImageView avatarEast;
    
    public ImageView leftTrickIcon;
    public ImageView cardLeftBadge;
    /**
     * Each of these four arrays is indexed by suit in the order S, F, L, K.
     */
    public boolean[] myClosed = new boolean[4];
    public boolean[] fourSuitsBroken = new boolean[4];
    public boolean[] leadSuitFlags = new boolean[4];
    public boolean[] kingFlags = new boolean[4];
    public int consecutiveWins = 0;
    /**
     * One map per finished round, keyed user1 to user4.
     */
    public ArrayList< HashMap< String, BigDecimal> > bidHistory = new ArrayList<>();
    public int bidSumA = 0;
    public int bidSumB = 0;
    public int bidSumC = 0;
    public int bidSumD = 0;
    public static Handler mainHandler;
    public int leftCurrentBid = 0;
    public int scoreTotalB = 0;
    public int fourthSeatTricks = 0;
    public Dialog currentDialog = null;
    
    public TableManager tableManager;
    public SessionStore sessionStore;
    
    public ImageView[] bidIcons = new ImageView[3];
    public ImageView[]bidMarkerC=new ImageView[3];
    public Button scoreButton;
    public Button balanceButton;
    public Button actionButton;
    
    public ImageView[] cardImages = new ImageView[13];
    public ArrayList<String> handCards = new ArrayList<>();
    public ArrayList<String> allCards = new ArrayList<>();
    public ArrayList<String> leftHand = new ArrayList<>();
    public ArrayList<String> playedCards = new ArrayList<>();
    public String trumpSuit = "N";
    public int deckRound = 0;
    public int bootValue = 100;
    public TextView pointValueText;
    public TextView bottomUserName;
    public GameScreen config = GameScreen.getInstance();
    public boolean isCardPassing = false;
    
    public int firstSeatTricks = 0;
    public int seatOneIndex;
    public int seatTwoIndex;
    public int roundCount;
    public int selectedIndex;
    
	public final int getViewTop(View paramView){
    	// Adds the tops of every ancestor below the root view. The view must have a View parent
    	// chain up to that root.
    	int i = paramView.getParent()==paramView.getRootView()?paramView.getTop():paramView.getTop()+getViewTop((View)paramView.getParent());
		return i;
    }

	public AnimationDrawable glowAnimation;

    public FrameLayout boardLayout;
	public FrameLayout tableLayout;
	public final int getViewLeft(View _view){
	   	// Same walk as getViewTop, but for left offsets.
	   	int i = _view.getParent()==_view.getRootView()?_view.getLeft():_view.getLeft()+getViewLeft((View)_view.getParent());
	    return i;
	}

    // Places the bid bubble of the given seat and hides it again after a short delay
    public final void showBidBubble(int seat, String bid) {
        int[] location = {0, 0};
        TextView bubble = null;
        int posX;
        int posY;
        TextView scoreText;
        if (seat == 2) {
            bidPanelF.getLocationOnScreen(location);
            GameScreen screen = config;
            posX = screen.screenWidth * 165 / 1280;
            posY = screen.screenHeight * 260 / 720;
            bubble = leftBidBubble;
            scoreText = leftBidScore;
        } else if (seat == 3) {
            bidPanelE.getLocationOnScreen(location);
            int[] size = {myBidBubble.getMeasuredWidth(), myBidBubble.getMeasuredHeight()};
            GameScreen screen = config;
            // Seats 3 and 4 subtract the measured bubble size, so the given point is the bubble's
            // bottom-right corner.
            posX = screen.layoutWidth * 570 / 1280 - size[0];
            posY = screen.layoutHeight * 125 / 720 - size[1];
            bubble = topBidBubble;
            scoreText = topBidScore;
        } else if (seat == 4) {
            bidPanelC.getLocationOnScreen(location);
            int[] size = {rightBidBubble.getMeasuredWidth(), rightBidBubble.getMeasuredHeight()};
            GameScreen screen = config;
            posX = screen.layoutWidth * 1200 / 1280 - size[0];
            posY = screen.layoutHeight * 280 / 720 - size[1];
            bubble = rightBidBubble;
            scoreText = rightBidScore;
        } else if (seat == 1) {
            onMyBidPlaced(true);
            bidPanelD.getLocationOnScreen(location);
            GameScreen screen = config;
            posX = screen.screenWidth * 162 / 1280;
            posY = screen.screenHeight * 510 / 720;
            bubble = myBidBubble;
            scoreText = myBidScore;
        } else {
            scoreText = null;
            posY = 0;
            posX = 0;
        }
        bubble.setX(posX);
        bubble.setY(posY);
        // A "nil" bid is shown as "00" in place of "##" in the i_bid text.
        bubble.setText(getResources().getString(R.string.i_bid).replace("##", bid.replace("nil", "00")));
        scoreText.setText("0 / " + bid.replace("nil", "00"));
        highlightView(scoreText);
        bubble.setVisibility(View.VISIBLE);
        // Without mainHandler the bubble stays visible.
        Handler handler = mainHandler;
        if (handler != null) {
            final TextView shownBubble = bubble;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread, so hiding is passed back to the UI thread.
                    if (shownBubble.getVisibility() == View.VISIBLE) {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shownBubble.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }, 1500L);
        }
    }

    // index -1 keeps the hand unchanged
    public final void removeCardAndRefresh(int index) {
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();
        if (index != -1) {
            try {
                // A bad index is caught here, so arrangeCards still runs.
                if (handCards.size() > 0) {
                    handCards.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            arrangeCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tableLayout.invalidate();
    }
	
    public final void setButtonsEnabled(boolean paramBoolean) {
    	backButton.setEnabled(paramBoolean);
    	balanceButton.setEnabled(paramBoolean);
    	bottomUserImage.setEnabled(paramBoolean);
    	avatarNorth.setEnabled(paramBoolean);
    	avatarWest.setEnabled(paramBoolean);
    	avatarEast.setEnabled(paramBoolean);
    }

    // cards are stored as "suit-number"
    public final int findLastIndexOfSuit(ArrayList<String> paramArrayList, String paramString) {
    	// Returns 0 both when nothing matches and when the match is at position 0.
    	int index = 0;
    	
    	for (int i = 0; i < paramArrayList.size(); i++) {
			if((paramArrayList.get(i).contains(paramString))){
				String[] stringArr = paramArrayList.get(i).split("-");
				int n = Integer.parseInt(stringArr[1]);
				if(n > index) {
					index = i;
				}
			}
		}
        return index;
    }

    // cards, suit, bid
    public final int findIndexBelowBid(ArrayList<String> paramArrayList, String paramString, int paramInt) {
    	for (int i = 0; i < paramArrayList.size(); i++) {
			if((paramArrayList.get(i).contains(paramString))){
				String[] stringArr = paramArrayList.get(i).split("-");
				int n = Integer.parseInt(stringArr[1]);
				if (n < paramInt) {
					return i;
				}
			}
		}
        // Returns the first card of the suit below paramInt, or 0, which is the same result as a
        // match at position 0.
        return 0;
    }

    // seat, cards, suit
    public final void markSuitPlayed(int seat, ArrayList<String> paramArrayList, String paramString) {
        boolean bool = false;
        int i = 0;
		while (i < paramArrayList.size())
		  {
		  	boolean bool1 = ((String)paramArrayList.get(i)).contains(paramString);
		    if (bool1) {bool = true;}
		    i += 1;
		  }
		if (bool) return;
		if(seat == 1){
			setSuitFlag(myClosed, paramString, true);
		} else if(seat == 2){
			setSuitFlag(fourSuitsBroken, paramString, true);
		} else if(seat == 4) {
			setSuitFlag(kingFlags, paramString, true);
		} else if(seat == 3){
			setSuitFlag(leadSuitFlags, paramString, true);
		} 
        
    }
    

    // seat, suit
    public final boolean hasPlayableSuit(int seat, String paramString) {
    	boolean bool2 = false;
    	
    	if(seat == 2){
    	   bool2 = getSuitFlag(this.leadSuitFlags, paramString);
    	   boolean bool3 = getSuitFlag(this.kingFlags, paramString);
    	   boolean bool4 = getSuitFlag(this.myClosed, paramString);
    	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    		
    	} else if (seat == 4){
    		bool2 = getSuitFlag(this.leadSuitFlags, paramString);
     	   boolean bool3 = getSuitFlag(this.fourSuitsBroken, paramString);
     	   boolean bool4 = getSuitFlag(this.myClosed, paramString);
     	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    	}
    	else if (seat == 3){
    		bool2 = getSuitFlag(this.fourSuitsBroken, paramString);
    	   boolean bool3 = getSuitFlag(this.kingFlags, paramString);
    	   boolean bool4 = getSuitFlag(this.myClosed, paramString);
    	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    	}
    	 
    	 return bool2;
    }
    
    // flags, suit
    public final boolean getSuitFlag(boolean[] paramArrayOfBoolean, String paramString) {
    	boolean bool = false;
    	if(paramString.equals("S")){bool = paramArrayOfBoolean[0];}
    	else if(paramString.equals("F")){bool = paramArrayOfBoolean[1];}
    	else if(paramString.equals("L")){bool = paramArrayOfBoolean[2];}
    	else if(paramString.equals("K")){bool = paramArrayOfBoolean[3];}
        return bool;
    }

    // flags, suit, value
    public final void setSuitFlag(boolean[] paramArrayOfBoolean, String paramString,boolean bool) {
    	if(paramString.equals("S")){ paramArrayOfBoolean[0] =bool;}
    	else if(paramString.equals("F")){paramArrayOfBoolean[1]=bool;}
    	else if(paramString.equals("L")){paramArrayOfBoolean[2]=bool;}
    	else if(paramString.equals("K")){paramArrayOfBoolean[3]=bool;}
    	
    }

  	// suit, cards; prefers the 13 when the 14 of the suit is there
  	public final String findHighCard(String paramString, ArrayList<String> paramArrayList) {
    	int i = 0;
    	String x = null;
    	
    	while (i < paramArrayList.size()) {
    		
			if(paramArrayList.get(i).split("-")[0].contains(paramString) && paramArrayList.get(i).split("-")[1].contains("14")){
				x = paramArrayList.get(i);
				break;
			} 
    		i++;
    	}
    	
    	if(x != null){
        	i = 0;
        	while (i < paramArrayList.size()) {
        		
    			if(paramArrayList.get(i).split("-")[0].contains(paramString) && paramArrayList.get(i).split("-")[1].contains("13")){
    				x = paramArrayList.get(i);
    				break;
    			} 
        		i++;
        	}
    	}
        return x;
    }
  	
  	// suit, cardNo, cards
  	public final boolean containsCard(String paramString1, String paramString2, ArrayList<String> paramArrayList) {
    	int i = 0;
    	
    	while (i < paramArrayList.size()) {
    		
			// The number is matched by substring, so "1" also matches 10 to 14.
			if(paramArrayList.get(i).split("-")[0].contains(paramString1) && paramArrayList.get(i).split("-")[1].contains(paramString2)){
				return true;
			} 
    		i++;
    	}
    	
        return false;
    }

  	//UttarColor, CardNo
    public final boolean hasUttarCard(String paramString1, String paramString2) {
    	int i = 0;
    	while (i < playedCards.size()) {
    		
			if(playedCards.get(i).split("-")[0].contains(paramString1) && playedCards.get(i).split("-")[1].contains(paramString2)){
				String x1 = ".>>>>>>>>>>>>>  uttarcard has this card color = " + paramString1+" cardNo = " + paramString2;
				return true;
			} 
    		i++;
    	}
    	
        return false;
    }

    /**
     * Returns the first trump card above paramInt in list order, not the lowest one. Returns 0
     * when none qualifies or a card fails to parse.
     */
    public final int findHigherBid(ArrayList<String> paramArrayList, int paramInt) {
    	int bid = 0,i=0;
    	try{
    		while (i < paramArrayList.size()) {
        		if((paramArrayList.get(i).contains(this.trumpSuit))){
        			String[] stringArr = ((String)paramArrayList.get(i)).split("-");
    				int n = Integer.parseInt(stringArr[1]);
    				if (n > 0 && paramInt < n) {
    					return n;
    				} 
    			}
        		i++;
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}catch(Throwable t){
    	}
    	return bid;
    }

    /**
     * Scores one seat from bid and tricks taken. More tricks than bid gives bid plus a tenth of
     * the overtricks, so bid 3 with 5 tricks scores 3.2. Exactly the bid scores the bid, and fewer
     * tricks score minus the bid, so bid 4 with 2 tricks scores -4.
     */
    public final BigDecimal computeScore(BigDecimal paramBigDecimal1, BigDecimal paramBigDecimal2) {
        BigDecimal score = BigDecimal.ZERO;
        if (paramBigDecimal2.compareTo(paramBigDecimal1) == 1) {
            BigDecimal b1 = paramBigDecimal2;
            BigDecimal b2 = paramBigDecimal1;
            // The difference is rounded to two significant digits before the division by 10, which
            // always terminates.
            BigDecimal b3 = b1.subtract(b2, new MathContext(2));
            BigDecimal b4 = b3.divide(new BigDecimal(10));
            BigDecimal b5 = paramBigDecimal1;
            BigDecimal b6 = b5.add(b4);
            score = b6;
        } else if (paramBigDecimal2.compareTo(paramBigDecimal1) == 0) {
            score = paramBigDecimal2;
        } else {
            score = paramBigDecimal1.negate();
        }
        return score;
    }

    /**
     * Builds the score screen payload and opens ScoreScreenSolo. paramBoolean1 adds this round's
     * scores to bidHistory; paramBoolean2 is passed on as isFromButton.
     */
    public final void endRound(boolean paramBoolean1, boolean paramBoolean2) {
    	String x = ">>>>>>>>>round no  = " + this.deckRound;
    	BigDecimal myScore = BigDecimal.ZERO;
    	BigDecimal seat1Score = BigDecimal.ZERO;
    	BigDecimal seat2Score = BigDecimal.ZERO;
    	BigDecimal seat3Score = BigDecimal.ZERO;
    	
    	if(paramBoolean1) {
    		
    		 // Set before the payload is built, because it decides the time2/time3 extras and
    		 // IsRoundEnd.
    		 this.isCardPassing = true;
    		 
    		 this.glowAnimation.stop();
            this.leftTrickIcon.setVisibility(View.INVISIBLE);
            this.bottomUserTurnBg.setVisibility(View.INVISIBLE);
            this.cardLeftBadge.setVisibility(View.INVISIBLE);
            this.bottomTurnIcon.setVisibility(View.INVISIBLE);
    		 
            x = ">>>>>   my bid  TotalMyBid= " + this.bidSumA +" cuurrent bid = " + this.firstSeatTricks;
    		 x = ">>>>>   leftbid         = " + this.bidSumB +" cuurrent bid = " + this.leftCurrentBid;
    		 x = ">>>>>   top bid             = " + this.bidSumC +" cuurrent bid = " + this.scoreTotalB;
    		 x = ">>>>>   right bid          = " + this.bidSumD +" cuurrent bid = " + this.fourthSeatTricks;
    		
    		// The four calls pair each seat's bid sum with its trick count, and the same order
    		// fills user1..user4.
    		myScore = computeScore(new BigDecimal(this.bidSumA), new BigDecimal(this.firstSeatTricks));
    		seat1Score = computeScore(new BigDecimal(this.bidSumB), new BigDecimal(this.leftCurrentBid));
    		seat2Score = computeScore(new BigDecimal(this.bidSumC), new BigDecimal(this.scoreTotalB));
    		seat3Score = computeScore(new BigDecimal(this.bidSumD), new BigDecimal(this.fourthSeatTricks));
    		
    		if(myScore.compareTo(seat1Score) == 1 && myScore.compareTo(seat2Score) == 1 && myScore.compareTo(seat3Score) == 1){
    			
    		}
    		HashMap<String,BigDecimal> hash = new HashMap<String,BigDecimal>(); 
    		hash.put("user1", myScore);
    		hash.put("user2", seat1Score);
    		hash.put("user3", seat2Score);
    		hash.put("user4", seat3Score);
    		this.bidHistory.add(hash);
    	}
    	
    	 x = ">>>>   my score = " + myScore +" leftscore = " + seat1Score +" topscore = " + seat2Score +" rightscore = " + seat3Score;
		
		JSONObject root = new JSONObject();
		
        JSONObject user = new JSONObject();
        JSONArray result = new JSONArray();
        //user data
		try{
			JSONObject g;
			JSONObject g1 = new JSONObject();
			JSONObject g2 = new JSONObject();
			JSONObject g3 = new JSONObject();
				g = new JSONObject();
		        g.put("pp", PreferenceManager.getPlayerId());
		        g.put("un", this.bottomUserName.getText().toString());
		        g.put("chips",1); 
		        user.put("s1", g);
		        
		        g1.put("pp",this.seatOneIndex);
		        // seatOneIndex, seatTwoIndex and roundCount must be valid indexes into
		        // GameScreen.names. A JSONException leaves user partly filled.
		        g1.put("un",GameScreen.names[this.seatOneIndex]);
		        g1.put("chips", 1); 
		        user.put("s2", g1);
        
		        g2.put("pp", this.seatTwoIndex);
		        g2.put("un", GameScreen.names[this.seatTwoIndex]);
		        g2.put("chips", 1); 
		        user.put("s3", g2);
        
		        g3.put("pp", this.roundCount);
		        g3.put("un", GameScreen.names[this.roundCount]);
		        g3.put("chips", 1); 
		        user.put("s4", g3);
        
			}catch(JSONException e){
				
			}
       
        String s1="_JSONDATA_G : result size : ";
        s1=s1+this.bidHistory.size();
        double[] scoretitle=new double[4];
        
        for (int i = 0 ; i < this.bidHistory.size(); i++) {
        	try{
        		HashMap<String,BigDecimal> arrayMap = this.bidHistory.get(i);
            	
                JSONObject obj = new JSONObject();
                
                // The g1..g4 keys follow user1..user4, so each map must hold exactly those four
                // keys.
                for( int h=0;h<arrayMap.size();h++){
                	JSONObject gameScore=new JSONObject();

                	  gameScore.put("rtotal", arrayMap.get("user"+(h+1)));
                   
                      // running total over all rounds so far
                      BigDecimal tot = BigDecimal.ZERO;
                      // Cumulative sum over rounds 0..i. Round scores of 3.2 then -4 give totals
                      // 3.2 and -0.8.
                      for (int k=0;k<=i;k++) {
                      	tot = tot.add(this.bidHistory.get(k).get("user"+(h+1)));
                      }
                      gameScore.put("total", tot);
                      // Final totals go into scoretitle only when deckRound is exactly 5; for any
                      // other round scoretitle stays all zero.
                      if (this.deckRound == 5) {
                      	gameScore.put("wc", this.bootValue);
                      	scoretitle[h]=tot.doubleValue();
                   
                      }
                      obj.put("g"+(h+1), gameScore);
                      
                }     	  
              
                result.put(obj);
          } catch (JSONException e) {
              e.printStackTrace();
          }
        }
        
        s1="_JSONDATA_G : ";
        s1=s1+result.toString();
		
        JSONObject data = new JSONObject();
        Intent intent = new Intent(Playing.this,ScoreScreenSolo.class);
       intent.putExtra("isFromButton", paramBoolean2);

        try {
        	String fg;
			
			data.put("user",user);
            data.put("result", result); 
            
        	// A finished round at deckRound 5 or later ends the game with a winner list. Any other
        	// call asks for a rematch.
        	if (paramBoolean1 && this.deckRound >=5) {
            		JSONArray win = new JSONArray();
            		double[] tempscoretitle=new double[4];
            		
            		for(int i=0;i<scoretitle.length;i++)
            			tempscoretitle[i]=scoretitle[i];
            		// Only the sorted copy is used for the maximum, score[3]. tempscoretitle keeps
            		// the seat order, so positions map back to seats 1 to 4.
            		Arrays.sort(scoretitle);
            		double[] score=new double[4];
            		for(int i=0;i<scoretitle.length;i++)
            			score[i]=scoretitle[i];
            		int h = 0;
            		ArrayList<Integer> highestscore = new ArrayList<>();
            		
            		// every seat with the highest total wins
            		for(int i=0;i<scoretitle.length;i++){
            			if (tempscoretitle[i]==score[3] ){
            				fg=">>>>   h = " + i;
                    		h=i;
                    		h=h+1;
            				highestscore.add(h);
            				
            			}
            		}
            		
            		fg=">>>>victory"+highestscore.toString();
            		
            		for(int i = 0; i < highestscore.size(); i++){
            			// Only the first seat's win is recorded, and the tie count is passed so
            			// the pot is shared.
            			if(highestscore.get(i)==1)
            			{
            				recordWin(highestscore.get(i),highestscore.size());
            			}
            			String s="g"+highestscore.get(i);
            			fg=">>>> winner = " + h+"  winnerS= " + s;
            			
            			win.put(highestscore.get(i));
            		}
            		
                	fg=">>>>winnerArray"+win.toString();
            		
                	data.put("win", win);
                	data.put("game", "new");
                	s1="WINNER NAHI AVTU ";
            		DebugLog.log(s1+this.isCardPassing);
            		if (this.isCardPassing) {
            			intent.putExtra("time2",8000);
            			intent.putExtra("time3",8000);
            		}
            		
				}else {
					data.put("game", "rematch");
				}
            	data.put("time", 8000);
            
    		root.put("data", data); 
        
        } catch (JSONException e) {
        }
        if (paramBoolean1) intent.putExtra("showAds", this.config.firstLaunch);
        intent.putExtra("IsFromWiFi", false);
		// The boot is multiplied by the four seats, so a boot of 100 is sent as "400".
		intent.putExtra("boot",String.valueOf(this.bootValue*4));
		intent.putExtra("points",this.pointValueText.getText().toString());
        intent.putExtra("data", root.toString());
        intent.putExtra("IsRoundEnd", this.isCardPassing);
        
    	 s1="_JSONDATA_G : " + root.toString();
 		
        startActivity(intent);
    	// Unlike showBidBubble, this assumes mainHandler is already set.
    	mainHandler.postDelayed(new Runnable() {
            public void run() {
            	scoreButton.setEnabled(true);
            	scoreButton.setAlpha(1.0f);
            }
        }, 1000);
     	// Android applies this transition only when it is called right after startActivity.
     	overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    /**
     * paramInt1 is the winning seat, and only seat 1 updates the counters and chips. paramInt2 is
     * the number of tied winners and must not be zero.
     */
    public final void recordWin(int paramInt1, int paramInt2) {
        int i;
        if (paramInt1 == 1) {
        	
        	GameScreen.counter++;
    		i = (int) PreferenceManager.getGamesWon() + 1;
    		long l = PreferenceManager.prefs.getLong("GameWonFirstTimeCount", 0L) + 1L;
    		PreferenceManager.prefs.edit().putLong("GameWonFirstTimeCount", l).commit();
    		// Each edit commits synchronously on its own, so the counters are written one after
    		// another.
    		PreferenceManager.prefs.edit().putLong("GameWonCount", i).commit();
    		
    		int k1 = PreferenceManager.prefs.getInt("quest_wongame", 0);
    		k1 = k1+1;
    		PreferenceManager.prefs.edit().putInt("quest_wongame", k1).commit();
    		
    		int j = (int) PreferenceManager.getBiggestWin();
    		
    		// The pot of four boots is split among tied winners with integer division, so boot 100
    		// with 2 winners gives 200.
    		int r = (this.bootValue*4) / paramInt2;
            if (r > j) {
            	PreferenceManager.prefs.edit().putLong("BiggestWin", r).commit();
            	DebugLog.log(">>>>>>>>>>>>>>  total chips win boiggest ==> "+PreferenceManager.getBiggestWin());
            }
            j = (int) PreferenceManager.getChips();
            PreferenceManager.setChips((long) AnimationUtils2.calculateChips(this.bootValue, 4, paramInt2, j));
            j = (int) PreferenceManager.getChips();
            // The highest chip level is only ever raised here, never lowered.
            if (j > (int) PreferenceManager.getHighestChipLevel()) {
            	PreferenceManager.prefs.edit().putLong("highestChipLevel", j).commit();
            }
            
            Message msg = new Message();
            msg.what = 1033;
            if( DashBoard.mainHandler != null ) DashBoard.mainHandler.sendMessage(msg);
            
            this.consecutiveWins = 0;
          
        }else {
        	PreferenceManager.prefs.edit().putLong("GameWoncontinueCount", 0).commit();
        	this.consecutiveWins++;
        }
 		DebugLog.log(">>>>> Playing >>>> GetGameWonCount  3 time >>> "+PreferenceManager.getGamesWon());
 		 DebugLog.log(">>>>> Playing >>>> GetGamePlayCount 20 time >>> "+PreferenceManager.getGamesPlayed());
        // GameWonCount is read after the increment above, so 333 is sent on the second recorded
        // win for non-premium users.
        if (PreferenceManager.getGamesWon() == 2 && !PreferenceManager.isAdsRemoved()) {
            Message localMessage = new Message();
            localMessage.what = 333;
            if( WinnerSolo.winnerHandler != null ){
            	DebugLog.log(">>>>> Playing >>>> GetGameWonCount >>> true ");
            	WinnerSolo.winnerHandler.sendMessage(localMessage);
            }
        }
        // 2020 needs at least 20 games played and exactly one win, and it is sent only if the
        // WinnerSolo handler exists.
        if (PreferenceManager.getGamesPlayed() >= 20 && PreferenceManager.getGamesWon() == 1 && !PreferenceManager.isAdsRemoved()) {
            Message localMessage = new Message();
            localMessage.what = 2020;
            if( WinnerSolo.winnerHandler != null ){
            	DebugLog.log(">>>>> Playing >>>> GetGamePlayCount >>> true ");
            	WinnerSolo.winnerHandler.sendMessage(localMessage);
            }
        }
        
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE. leftHand may hold at most 13 cards, one per view.
     */
    public static void refreshCardViews(Playing paramPlay) {
    	ImageView[] imageViewArr = paramPlay.cardImages;
    	int i = imageViewArr.length;
    	int j = 0;
    	while (j < i) {
    		imageViewArr[j].setVisibility(8);
    		j = j + 1;
    	}
    	
    	for (int i1 = 0; i1 < paramPlay.leftHand.size(); i1++) {
            for (int i2 = 0; i2 < cardCodes.length; i2++) {
            	// Every code contained in the card sets the background in turn, so the last match
            	// in cardCodes wins.
            	if ((paramPlay.leftHand.get(i1)).contains(cardCodes[i2])) {
            		if ((paramPlay.leftHand.get(i1)).contains("K")) {
            			paramPlay.cardImages[i1].setBackgroundResource(paramPlay.hukumCardImageIds[i2]);
            		} else {
            			paramPlay.cardImages[i1].setBackgroundResource(cardImageIds[i2]);
            		}
            		paramPlay.cardImages[i1].setVisibility(0);
            		
            	}
            	
            }
        }
    	
    }
}
