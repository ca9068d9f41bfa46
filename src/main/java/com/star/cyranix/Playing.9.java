package com.star.cyranix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.cyranix.rounds.BaseActivity;
import game.ui.DebugLog;
import game.ui.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Playing extends BaseActivity implements View.OnClickListener {

    public SoundManager engine;
    public int ccardwinnerImgLayoutX;
    public int ccardwinnerImgLayoutY;
    public FrameLayout mainContainerRelative;
    public FrameLayout subMainLayout;
    public int totalLayoutWidth;
    public int centerX;
    public TextView txt_BotScoreVal;
    public int centerY;
    public TextView valTopScore;
    public int totalLayoutHeight;
    public ImageView eachBottomImageView;
    public ImageView cardwinnerImageView;
    public int rightMin;
    public LinearLayout linlayout;
    public ImageView topImageView;
    public LinearLayout innerLayoutCenter;
    public ImageView cardwinnerImageView1;
    public TextView valRightScore;

    public boolean animate = true;
    public boolean GameOver = false;
    public boolean[] mykapat = new boolean[4];
    public boolean[] leftKapat = new boolean[4];
    public boolean[] topKapat = new boolean[4];
    public boolean[] rightKapat = new boolean[4];
    public boolean isGameOver = false;
    public boolean smartPlay = true;

    public ImageView[] bidIcons = new ImageView[3];
    public ImageView[] handCardViews = new ImageView[13];

    public ArrayList<String> allCards = new ArrayList<>();
    public ArrayList<String> handCards2 = new ArrayList<>();
    public ArrayList<String> playedCards = new ArrayList<>();
    public ArrayList<String> uttarcards = new ArrayList<>();

    public long animationDelay = 300L;
    public int uttarCount = 0;
    public String uttarSuit = "N";
    public int leadPosition = 0;

    /**
     * Every slot is hidden first, so slots past the end of handCards2 stay hidden. handCards2 must
     * hold at most 13 cards, one per slot in handCardViews.
     */
    public static void refreshHandViews(Playing x) {

        for (ImageView v : x.handCardViews)
            v.setVisibility(View.GONE);

        for (int i = 0; i < x.handCards2.size(); i++)
            for (int h = 0; h < cardCodes.length; h++)
                if (x.handCards2.get(i).contains(cardCodes[h])) {

                    if (x.handCards2.get(i).contains("K")) {

                        x.handCardViews[i].setBackgroundResource(x.hukumCardImageIds[h]);
                    } else
                        x.handCardViews[i].setBackgroundResource(cardImageIds[h]);

                    x.handCardViews[i].setVisibility(View.VISIBLE);
                }
    }

    /**
     * Returns the card this player throws. When nothing was picked, the simple branch returns null
     * and the smart branch returns "0", so callers must handle both. With uttarSuit "N" the player
     * leads; otherwise the player follows uttarSuit.
     */
    public final String pickThrowCard(int whichPlayer, ArrayList<String> handCards) {


        if (!smartPlay) {     // Simple strategy

            highlightSuits();

            ArrayList<String> cardsToPlay = new ArrayList<>();
            ArrayList<String> cardsSorted = sortCardsBySuit(handCards);

            // Leading the trick
            if (uttarSuit.equals("N")) {

                boolean hasspade = hasPlayableSuit(whichPlayer, "S");
                boolean hasflower = hasPlayableSuit(whichPlayer, "F");
                boolean hasleaf = hasPlayableSuit(whichPlayer, "L");
                boolean hasking = hasPlayableSuit(whichPlayer, "K");


                // Suits are tried in the order K, S, L, F, first with findHighCard and then with
                // findHighestCard. An S, L or F card is set aside while hasPlayableSuit is true
                // for that suit and false for "K".
                String kingcard = findHighCard("K", cardsSorted);
                if (kingcard == null) {
                    String sspade = findHighCard("S", cardsSorted);

                    if (hasspade == true && hasking != true)
                        sspade = null;
                    if (sspade == null) {
                        String leafcard = findHighCard("L", cardsSorted);

                        if (hasleaf == true && hasking != true)
                            leafcard = null;
                        if (leafcard == null) {
                            String fcard = findHighCard("F", cardsSorted);

                            if (hasflower == true && hasking != true)
                                fcard = null;
                            if (fcard == null) {

                                String kingcard1 = findHighestCard("K", cardsSorted);
                                if (kingcard1 == null) {
                                    String sspade1 = findHighestCard("S", cardsSorted);

                                    if (hasspade == true && hasking != true)
                                        sspade1 = null;
                                    if (sspade1 == null) {
                                        String leafcard1 = findHighestCard("L", cardsSorted);

                                        if (hasleaf == true && hasking != true)
                                            leafcard1 = null;
                                        if (leafcard1 == null) {
                                            String fcard1 = findHighestCard("F", cardsSorted);

                                            if (hasflower == true && hasking != true)
                                                fcard1 = null;
                                            // When every suit was set aside, cardsToPlay becomes
                                            // the sorted hand itself. Its first card is the lowest
                                            // rank of the first suit present in S, F, L, K order.
                                            if (fcard1 == null)
                                                cardsToPlay = cardsSorted;
                                            else
                                                cardsToPlay.add(fcard1);
                                        } else {
                                            cardsToPlay.add(leafcard1);
                                        }
                                    } else {
                                        cardsToPlay.add(sspade1);
                                    }
                                } else {
                                    cardsToPlay.add(kingcard1);
                                }


                            } else {
                                cardsToPlay.add(fcard);
                            }
                        } else {
                            cardsToPlay.add(leafcard);
                        }
                    } else {
                        cardsToPlay.add(sspade);
                    }
                } else {
                    cardsToPlay.add(kingcard);
                }


            } else {

                // Highest card of the led suit and highest trump already on the table
                int tuttar = 0;
                int yuttar = 0;

                // Here tuttar ends as the highest led-suit rank on the table and yuttar as the
                // highest "K" rank. When "K" is led, every "K" card falls in the led-suit bucket
                // and yuttar stays 0.
                try {
                    for (int jj = 0; jj < uttarcards.size(); jj++) {
                        if (uttarcards.get(jj).contains(uttarSuit) || uttarcards.get(jj).contains("K")) {

                            // The rank is the middle part, so "S-12-1" gives 12. A card without
                            // that part throws, which ends the whole scan and keeps the maxima
                            // found so far.
                            int jjj = Integer.valueOf(uttarcards.get(jj).split("-")[1]);
                            if (uttarcards.get(jj).contains(uttarSuit)) {
                                if (jjj > tuttar)
                                    tuttar = jjj;
                            } else {
                                if (jjj > yuttar)
                                    yuttar = jjj;
                            }
                        }
                    }

                } catch (Exception en) {
                    en.printStackTrace();
                }


                int userHighCard = 0;
                int userHighSupremeCard = 0;


                userHighCard = findHigherBid(cardsSorted, tuttar);
                userHighSupremeCard = highestSupremeAbove(cardsSorted, yuttar);
                boolean haveSupremeCard = hasTrump(cardsSorted);
                boolean hasSameColor = hasTrumpCard(cardsSorted);


                // Each pass may add a candidate, and only the first element is returned. The
                // earliest card added decides.
                for (int i = 0; i < cardsSorted.size(); i++) {

                    if (hasSameColor) {
                        try {
                            if (uttarcards.size() == 4 && findIndexBelowBid(cardsSorted, uttarSuit, tuttar) > 0 && userHighSupremeCard != 0)
                                cardsToPlay.add(cardsSorted.get(findIndexBelowBid(cardsSorted, uttarSuit, tuttar)));

                            else if (cardsSorted.get(i).contains(uttarSuit)) {
                                if (Integer.parseInt(cardsSorted.get(i).split("-")[1]) >= userHighCard && yuttar <= 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                } else {
                                    cardsToPlay.add(cardsSorted.get(findLastIndexOfSuit(cardsSorted, uttarSuit)));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else if (haveSupremeCard) {
                        try {
                            if (cardsSorted.get(i).contains("K")) {
                                if (userHighSupremeCard != 0 && Integer.parseInt(cardsSorted.get(i).split("-")[1]) < userHighSupremeCard) {

                                } else {

                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            } else {
                                if (userHighSupremeCard == 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else {
                        String cardName = pickFallbackCard(cardsSorted);
                        String fallbackLog = ">>>>>>  halaku card  = " + cardName;
                        cardsToPlay.add(cardName);

                    }
                }




            }
            String throwableLog = ">>>>> throwableCard = " + cardsToPlay;
            if (cardsToPlay.size() != 0)
                return cardsToPlay.get(0);      // Taking the first card out
            else
                return null;

        } else {

            highlightSuits();

            ArrayList<String> cardsToPlay = new ArrayList<>();
            ArrayList<String> cardsSorted = sortCardsBySuit(handCards);
            String sortedLog = ">>>>>>>>>>  user all sorted...cards = " + cardsSorted;

            String myKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===" + Arrays.toString(mykapat);
            String leftKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===" + Arrays.toString(leftKapat);
            String topKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===" + Arrays.toString(topKapat);
            String rightKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===" + Arrays.toString(rightKapat);


            // Leading the trick
            if (uttarSuit.equals("N")) {

                boolean hasspade = hasPlayableSuit(whichPlayer, "S");
                boolean hasflower = hasPlayableSuit(whichPlayer, "F");
                boolean hasleaf = hasPlayableSuit(whichPlayer, "L");
                boolean hasking = hasPlayableSuit(whichPlayer, "K");


                // This is the same leading cascade as in the simple branch.
                String kingcard = findHighCard("K", cardsSorted);
                if (kingcard == null) {
                    String sspade = findHighCard("S", cardsSorted);

                    if (hasspade == true && hasking != true)
                        sspade = null;
                    if (sspade == null) {
                        String leafcard = findHighCard("L", cardsSorted);

                        if (hasleaf == true && hasking != true)
                            leafcard = null;
                        if (leafcard == null) {
                            String fcard = findHighCard("F", cardsSorted);

                            if (hasflower == true && hasking != true)
                                fcard = null;
                            if (fcard == null) {

                                String kingcard1 = findHighestCard("K", cardsSorted);
                                if (kingcard1 == null) {
                                    String sspade1 = findHighestCard("S", cardsSorted);

                                    if (hasspade == true && hasking != true)
                                        sspade1 = null;
                                    if (sspade1 == null) {
                                        String leafcard1 = findHighestCard("L", cardsSorted);

                                        if (hasleaf == true && hasking != true)
                                            leafcard1 = null;
                                        if (leafcard1 == null) {
                                            String fcard1 = findHighestCard("F", cardsSorted);

                                            if (hasflower == true && hasking != true)
                                                fcard1 = null;
                                            // As in the simple branch, the whole sorted hand
                                            // becomes the candidate list here.
                                            if (fcard1 == null)
                                                cardsToPlay = cardsSorted;
                                            else
                                                cardsToPlay.add(fcard1);
                                        } else {
                                            cardsToPlay.add(leafcard1);
                                        }
                                    } else {
                                        cardsToPlay.add(sspade1);
                                    }
                                } else {
                                    cardsToPlay.add(kingcard1);
                                }


                            } else {
                                cardsToPlay.add(fcard);
                            }
                        } else {
                            cardsToPlay.add(leafcard);
                        }
                    } else {
                        cardsToPlay.add(sspade);
                    }
                } else {
                    cardsToPlay.add(kingcard);
                }


            } else {

                // Highest trump and highest card of the led suit already on the table
                int tuttar = 0;
                int yuttar = 0;

                // In this branch yuttar ends as the highest led-suit rank on the table and tuttar
                // as the highest "K" rank. The simple branch uses the two names the other way
                // round. When "K" itself is led, every "K" card counts as led suit and tuttar
                // stays 0, which is why the checks below also accept uttarSuit "K".
                try {
                    for (int jj = 0; jj < uttarcards.size(); jj++) {
                        if (uttarcards.get(jj).contains(uttarSuit) || uttarcards.get(jj).contains("K")) {

                            int jjj = Integer.valueOf(uttarcards.get(jj).split("-")[1]);
                            if (uttarcards.get(jj).contains(uttarSuit)) {
                                if (jjj > yuttar)
                                    yuttar = jjj;
                            } else {
                                if (jjj > tuttar)
                                    tuttar = jjj;
                            }
                        }
                    }

                } catch (Exception en) {
                    en.printStackTrace();
                }


                int userHighCard = 0;
                int userHighSupremeCard = 0;

                userHighCard = highestCardAbove(cardsSorted, yuttar);
                userHighSupremeCard = highestSupremeAbove(cardsSorted, tuttar);
                boolean haveSupremeCard = hasTrump(cardsSorted);
                boolean hasSameColor = hasTrumpCard(cardsSorted);

                String statsLog = ">>>>>>>....userHighCard = " + userHighCard + " :::userHighSupremeCard " + userHighSupremeCard + " ::haveSupremeCard " + haveSupremeCard + "::hasSameColor  " + hasSameColor + "  ";


                // Each pass may add a candidate, but a clear followed by break makes that card the
                // final choice. Otherwise the earliest card added is returned.
                for (int i = 0; i < cardsSorted.size(); i++) {

                    if (hasSameColor) {
                        try {
                            int index = findFirstHigherIndex(cardsSorted, uttarSuit, yuttar);
                            String cardName = index != -1 ? cardsSorted.get(index) : "";

                            // Three cards already on the table means this player plays last. It
                            // takes the card from findFirstHigherIndex when that card beats yuttar
                            // and either no "K" rank was seen on the table or "K" is the led suit.
                            if (cardName.contains(uttarSuit) && (uttarcards.size() == 3 && Integer.parseInt(cardName.split("-")[1]) > yuttar && (tuttar <= 0 || uttarSuit.equals("K")))) {
                                String higherLog = ">>>>>>_Throw higher than this..." + cardsSorted.get(findFirstHigherIndex(cardsSorted, uttarSuit, yuttar));

                                cardsToPlay.add(cardsSorted.get(findFirstHigherIndex(cardsSorted, uttarSuit, yuttar)));
                                continue;
                            }

                            String aceCard = findHighCard(uttarSuit, cardsSorted);
                            // The high card from findHighCard is played while hasTrump(uttarcards)
                            // is false, or when "K" is the led suit.
                            if (aceCard != null && (!hasTrump(uttarcards) || uttarSuit.equals("K"))) {

                                String aceLog = ">>>>>>_Throw ace..." + aceCard;

                                cardsToPlay.add(aceCard);

                            } else if (cardsSorted.get(i).contains(uttarSuit)) {
                                String playedLog = ">>>>>>>....All uttar cards = " + playedCards;

                                String highCardLog = ">>>>>>>....userHighCard = " + userHighCard;
                                // Stays true only if every higher card of the led suit has already been played
                                boolean chk = true;
                                // With userHighCard 12 and led suit S, chk stays true only if
                                // "S-13-1" and "S-14-1" are both in playedCards. With userHighCard
                                // 14 the loop does not run and chk stays true.
                                for (int r = (userHighCard + 1); r <= 14; r++) {
                                    DebugLog.log(">>>>> higher cards::::" + uttarSuit + "-" + r + "-1");
                                    if (!playedCards.contains(uttarSuit + "-" + r + "-1")) {
                                        chk = false;
                                        break;
                                    } else
                                        chk = true;


                                }

                                String conditionLog = ">>>>>>>....Conditions to throw card = " + chk;

                                // Taking the trick is tried only when no "K" rank was seen on the
                                // table, or "K" is led, and the held card beats yuttar.
                                if ((tuttar <= 0 || uttarSuit.equals("K")) && chk && userHighCard > yuttar) {
                                    String currentLog = ">>>>>>>....current color UserCardsArray.get(i) = " + findCardBySuitAndRank(uttarSuit, userHighCard + "", cardsSorted);
                                    cardsToPlay.clear();
                                    cardsToPlay.add(findCardBySuitAndRank(uttarSuit, userHighCard + "", cardsSorted));
                                    break;
                                } else {

                                    userHighCard = findHigherBid(cardsSorted, yuttar);
                                    String highCardsLog = ">>>>>>>....highcards0000 = " + yuttar + "::::" + userHighCard;
                                    String highCardsCompareLog = ">>>>>>>....highcards1111 = " + cardsSorted.get(i).split("-")[1] + ":::" + tuttar;

                                    if (Integer.parseInt(cardsSorted.get(i).split("-")[1]) >= userHighCard && (tuttar <= 0 || uttarSuit.equals("K")) && userHighCard > yuttar) {
                                        String currentLog = ">>>>>>>....current color UserCardsArray.get(i) = " + cardsSorted.get(i);
                                        cardsToPlay.clear();
                                        cardsToPlay.add(cardsSorted.get(i));
                                        break;
                                    } else {

                                        String lowestLog = ">>>>>>>....Lowest card to throw = " + findLowestCard(cardsSorted, uttarSuit);
                                        // Otherwise the card from findLowestCard is offered. It is
                                        // returned only if it is the first candidate and no later
                                        // pass clears the list.
                                        cardsToPlay.add(findLowestCard(cardsSorted, uttarSuit));

                                    }
                                }


                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else if (haveSupremeCard) {
                        try {
                            // A "K" card below userHighSupremeCard is skipped. A card of another
                            // suit is offered only when userHighSupremeCard is 0.
                            if (cardsSorted.get(i).contains("K")) {
                                if (userHighSupremeCard != 0 && Integer.parseInt(cardsSorted.get(i).split("-")[1]) < userHighSupremeCard) {

                                } else {

                                    cardsToPlay.add(cardsSorted.get(i));

                                }
                            } else {
                                if (userHighSupremeCard == 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else {
                        String halakuCard = pickFallbackCard(cardsSorted);

                        String fallbackLog = ">>>>>>  halaku card  = " + halakuCard;
                        cardsToPlay.add(halakuCard);
                    }
                }


            }
            String throwableLog = ">>>>> throwableCard = " + cardsToPlay;

            // This step is skipped when this player plays last. Otherwise a rank-14 card of the
            // led suit among the candidates replaces the whole list. Failing that, a rank-13 card
            // may replace it under the conditions noted below.
            if (uttarcards.size() != 3) {
                try {
                    if (containsCard(uttarSuit, 14 + "", cardsToPlay) == true) {

                        String kkard = findCardBySuitAndRank(uttarSuit, 14 + "", cardsToPlay);
                        cardsToPlay.clear();
                        cardsToPlay.add(kkard);
                        String smartLog = ">>>>>  throwableCard ,,,,,,,,,smart....  = " + cardsToPlay;


                    } else {

                        boolean blnVal = hasUttarCard(uttarSuit, 14 + "");
                        boolean blnSpVal = containsCard(uttarSuit, 14 + "", uttarcards);

                        if (blnVal == true && blnSpVal == false && containsCard(uttarSuit, 13 + "", cardsToPlay) == true) {
                            // if card 13 and 14 not uttar and card 13 is available in list we have to pass max chance of winning of that card

                            String kkard = findCardBySuitAndRank(uttarSuit, 13 + "", cardsToPlay);
                            cardsToPlay.clear();
                            cardsToPlay.add(kkard);
                            String smartLog = ">>>>> throwableCard ,,,,,,,,,smart.... = " + cardsToPlay;


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (cardsToPlay.size() > 0)
                return cardsToPlay.get(0);      // Taking the first card out
            else
                return "0";

        }

    }

    // Seat that won the trick, counted from the lead position
    public final int winningPosition(String uttarDiscard) {
        String uttarLog = ">>>>>> uttarcards = " + uttarcards;

        ArrayList<String> card = new ArrayList<>();

        // Only cards containing uttarDiscard compete. All other cards cannot win, whatever their
        // rank.
        for (int m = 0, r = uttarcards.size(); m < r; m++) {
            if (uttarcards.get(m).contains(uttarDiscard)) {
                card.add(uttarcards.get(m));
            }
        }


        int finalVal = 0;
        String highest = "N";

        if (card.size() > 0) {
            DebugLog.log("card.size > 0");
            finalVal = getCardValue(card.get(0));
        }

        for (int j = 0, p = card.size(); j < p; j++) {

            // The ">=" lets a later card of equal value replace an earlier one, so on a tie the
            // card played later in the trick wins.
            if (getCardValue(card.get(j)) >= finalVal) {

                DebugLog.log("for loop " + j + " " + finalVal);

                finalVal = getCardValue(card.get(j));
                highest = card.get(j);
            }
        }
        String winningLog = "WWWWWW WINNING CARD:: " + highest;

        String finalLog = ">>>>>> uttarcards final >>> = " + uttarcards;


        // The winner's index in uttarcards becomes a seat counted on from the lead: seat =
        // (leadPosition - 1 + index) % 4 + 1. With lead 3, the card at index 1 belongs to seat 4
        // and the card at index 2 to seat 1.
        if (uttarcards.size() > 3 && leadPosition == 1) {


            if (uttarcards.get(3).equals(highest))
                return 4;
            if (uttarcards.get(2).equals(highest))
                return 3;

            if (uttarcards.get(1).equals(highest))
                return 2;

            if (uttarcards.get(0).equals(highest))
                return 1;

        } else if (uttarcards.size() > 3 && leadPosition == 2) {


            if (uttarcards.get(3).equals(highest))
                return 1;

            if (uttarcards.get(2).equals(highest))
                return 4;
            if (uttarcards.get(1).equals(highest))
                return 3;

            if (uttarcards.get(0).equals(highest))
                return 2;

        } else if (uttarcards.size() > 3 && leadPosition == 3) {

            if (uttarcards.get(3).equals(highest))
                return 2;

            if (uttarcards.get(2).equals(highest))
                return 1;

            if (uttarcards.get(1).equals(highest))
                return 4;

            if (uttarcards.get(0).equals(highest))
                return 3;

        } else if (uttarcards.size() > 3 && leadPosition == 4) {

            if (uttarcards.get(3).equals(highest))
                return 3;

            if (uttarcards.get(2).equals(highest))
                return 2;

            if (uttarcards.get(1).equals(highest))
                return 1;

            if (uttarcards.get(0).equals(highest))
                return 4;

        }

        // This line is reached with fewer than four cards on the table, with a leadPosition
        // outside 1 to 4, or when no card contains uttarDiscard. Seat 1 is returned in each of
        // these cases.
        return 1;


    }


    /**
     * Returns the first card in list order whose suit part contains suit and whose rank part
     * contains rank, or null if there is none. Matching is by substring, so rank "4" also matches
     * a rank of 14.
     */
    public final String findCardBySuitAndRank(String suit, String rank, ArrayList<String> userDynamicHandsGroupList) {
        for (int i = 0; i < userDynamicHandsGroupList.size(); i++)
            if (userDynamicHandsGroupList.get(i).split("-")[0].contains(suit) && userDynamicHandsGroupList.get(i).split("-")[1].contains(rank)) {
                return userDynamicHandsGroupList.get(i);
            }

        return null;
    }

    /**
     * Returns the highest rank of uttarSuit in the list that is strictly above finalVal, or 0 when
     * there is none. With finalVal 10 and a hand holding 9, 12 and 14 of that suit, it returns 14.
     * A parse failure is printed, and the best rank found so far is returned.
     */
    public final int highestCardAbove(ArrayList<String> userDynamicHandsGroupList, int finalVal) {
        int score = 0;
        try {
            for (int i = 0; i < userDynamicHandsGroupList.size(); i++) {


                if (userDynamicHandsGroupList.get(i).contains(uttarSuit)) {
                    int cardVal = Integer.parseInt(userDynamicHandsGroupList.get(i).split("-")[1]);
                    if (cardVal > score && finalVal < cardVal) {


                        score = cardVal;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return score;
    }


    /**
     * True as soon as one card contains uttarSuit, the suit led in the current trick. No other
     * suit is checked.
     */
    public final boolean hasTrumpCard(ArrayList<String> userDynamicHandsGroupList) {
        boolean haveSameColor = false;
        for (int i = 0; i < userDynamicHandsGroupList.size(); i++) {
            if (userDynamicHandsGroupList.get(i).contains(uttarSuit)) {
                haveSameColor = true;
                break;

            }
        }
        return haveSameColor;

    }


    public final void throwRightCard(String card) {

        DebugLog.log(">>>>>>>HHHHHHHHHH throw right card");
        engine.playThrowCard();
        // Any running animation is cleared before the view is hidden and its image swapped, so a
        // leftover animation cannot show the previous card.
        if (eachBottomImageView.getAnimation() != null)
            eachBottomImageView.clearAnimation();
        eachBottomImageView.setVisibility(View.GONE);

        // Every contained code overwrites both images, so the last match in cardCodes decides.
        // Cards containing "K" use hukumCardImageIds.
        for (int i = 0; i < cardCodes.length; i++)
            if (card.contains(cardCodes[i])) {
                if (card.contains("K")) {
                    cardwinnerImageView1.setBackgroundResource(hukumCardImageIds[i]);
                    eachBottomImageView.setImageResource(hukumCardImageIds[i]);
                } else {
                    cardwinnerImageView1.setBackgroundResource(cardImageIds[i]);
                    eachBottomImageView.setImageResource(cardImageIds[i]);
                }
            }


        final float startX, endX, startY, endY, deltaX, deltaY;

        endX = ccardwinnerImgLayoutX - totalLayoutWidth;
        startX = 0;
        endY = ccardwinnerImgLayoutY - totalLayoutHeight;
        startY = 0f;

        deltaX = endX - startX;
        deltaY = endY - startY;

        reorderLayers();

        AnimationSet animSet = new AnimationSet(true);

        RotateAnimation animRotation1 = new RotateAnimation(0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
        // The rotation starts 50 ms late and runs for animationDelay - 50, so it ends together
        // with the move. animationDelay must stay at least 50, since Android rejects a negative
        // duration.
        animRotation1.setStartOffset(50);
        animRotation1.setDuration(animationDelay - 50);
        animSet.addAnimation(animRotation1);


        TranslateAnimation translate = new TranslateAnimation(startX, deltaX, startY, deltaY);
        translate.setDuration(animationDelay);

        animSet.addAnimation(translate);

        animSet.setFillAfter(false);

        mainContainerRelative.invalidate();

        subMainLayout.invalidate();
        cardwinnerImageView1.setVisibility(View.VISIBLE);

        // With animate off, no animation starts, so the listener below never runs. In that case
        // neither fetchUttar nor userTurn is called from here.
        if (animate == true)
            cardwinnerImageView1.startAnimation(animSet);
        else {
            cardwinnerImageView1.setVisibility(View.GONE);
            eachBottomImageView.setVisibility(View.VISIBLE);
            subMainLayout.invalidate();
            reorderLayers();
        }
        mainContainerRelative.invalidate();

        // The listener is attached after startAnimation. Its end callback still fires because the
        // animation only begins running on a later frame.
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                cardwinnerImageView1.setVisibility(View.GONE);
                eachBottomImageView.setVisibility(View.VISIBLE);

                // A full trick of four cards goes to fetchUttar. Any smaller count on the table
                // calls userTurn(1) instead.
                if (uttarcards.size() == 4) {
                    fetchUttar();


                } else {
                    userTurn(1);
                }


                subMainLayout.invalidate();
                reorderLayers();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }



    /**
     * Returns a new list ordered S, then F, then L, then K, each by ascending rank. Cards with any
     * other first letter are dropped, and a null input gives an empty list.
     */
    public final ArrayList<String> sortCardsBySuit(ArrayList<String> cards) {
        ArrayList<String> sortedCards = new ArrayList<>();
        if (cards != null) {

            // This also sorts the caller's list in place. The order of the result comes only from
            // the integer passes below.
            Collections.sort(cards);

            ArrayList<Integer> alSS = new ArrayList<Integer>();

            // Each card is packed into one integer so ranks compare numerically. "S-9-1" becomes
            // 91 and "S-12-1" becomes 121, so 9 sorts before 12, where a plain string sort would
            // put "S-12-1" first.
            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("S"))
                    alSS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("S", "")));
            Collections.sort(alSS);

            for (int p = 0; p < alSS.size(); p++) {
                String qStBefore = String.valueOf(alSS.get(p));

                // Unpacking relies on the last part being a single digit. Three digits split as
                // 121 -> "12-1" and two as 91 -> "9-1".
                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("S-" + qSt);
            }

            ArrayList<Integer> alFS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("F"))
                    alFS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("F", "")));
            Collections.sort(alFS);

            for (int p = 0; p < alFS.size(); p++) {
                String qStBefore = String.valueOf(alFS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("F-" + qSt);
            }


            ArrayList<Integer> alLS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("L"))
                    alLS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("L", "")));
            Collections.sort(alLS);

            for (int p = 0; p < alLS.size(); p++) {
                String qStBefore = String.valueOf(alLS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("L-" + qSt);
            }


            ArrayList<Integer> alKS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("K"))
                    alKS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("K", "")));
            Collections.sort(alKS);

            for (int p = 0; p < alKS.size(); p++) {
                String qStBefore = String.valueOf(alKS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("K-" + qSt);
            }


        }

        return sortedCards;

    }

}
