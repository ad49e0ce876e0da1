/*
 * Shows one scoreboard row per player from a round-result JSON object in a RecyclerView. The
 * constructor copies the data.pi entries, the wild card, the game type and, for Deal games, the
 * winner count. onBindViewHolder turns each entry into a localized status, an add-friend button, a
 * score and a chip or dps value, and a fanned-out hand of up to 14 card views split into pure
 * sequences, impure sequences, sets and wrong cards, each group underlined green or red. The
 * cellWidth and cellHeight fields are shared scratch values written by setCellSize, so every read
 * must follow the setCellSize call for the size it needs.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreboardAdapter2 extends RecyclerView.Adapter<ScoreboardAdapter2.CellHolder> {

    /**
     * One JSON object per row, in data.pi order. The adapter position is the index into this list,
     * and it also picks the rank tag drawable.
     */
    private final ArrayList<JSONObject> items = new ArrayList<>();
    private Context context;
    /**
     * Design-size card width and height, fed to setCellSize before the cards are laid out in
     * onBindViewHolder.
     */
    private final int cardBaseWidth = 65, cardBaseHeight = 86;
    /**
     * Last result of setCellSize. The CellHolder constructor overwrites these many times and
     * finishes at the 40x40 tick size, so onBindViewHolder resets them to the card size before
     * using them.
     */
    int cellWidth,cellHeight;
    CommonData scaler;
    /**
     * Compared by rank in bindCard to decide which cards show the wild-card marker.
     */
    private String wildCard = "";
    /**
     * Compared case-insensitively with "Deal" and "Pool". Any other value takes the
     * chips-with-arrow layout.
     */
    private String gameType = "";
    /**
     * Length of data.win, read only for Deal games. It stays 0 otherwise, so the Deal-only
     * alternate winner text cannot apply.
     */
    private int winCount = 0;
    /**
     * Set once the friend prompt has been posted, so at most one row per adapter posts
     * ItemUpdateRunnable.
     */
    private boolean friendPromptShown = false;
    private ArrayList<String> friendIds = new ArrayList<>();
    /**
     * Holds the pending ScaleOutRunnable from animateView so a later call can cancel it.
     */
    private Handler hideHandler;
    /**
     * Positions listed here show the addTick image on bind. Any other position hides it with GONE.
     */
    ArrayList<Integer> highlightedPositions = new ArrayList<>();
    /**
     * Read on every bind, and by the CellHolder constructor only when a holder is created. A
     * setCompact call after a holder exists changes its bind logic but not its constructor-time
     * add-button visibility.
     */
    private boolean compact = false;

    /**
     * Expects data.data to hold pi, wildCard and gt, plus win for Deal games. If a key is missing,
     * parsing stops at that point and only the error is logged. Entries already added to items
     * stay, and loadFriendIds is skipped.
     */
    public ScoreboardAdapter2(JSONObject data, Context context) {
        this.context = context;
        this.scaler = CommonData.getInstance(context);

        try {
            JSONObject dataObj = data.getJSONObject("data");
            JSONArray piArray = dataObj.getJSONArray("pi");

            // Clears the list before filling it, so the rows match exactly the entries in pi.
            items.clear();
            for (int i = 0; i < piArray.length(); i++) {
                items.add(piArray.getJSONObject(i));
            }

            wildCard = dataObj.getString("wildCard");
            gameType = dataObj.getString("gt");
            if (gameType.equalsIgnoreCase("Deal")) {
                winCount = dataObj.getJSONArray("win").length();
            }

            loadFriendIds();

        } catch (Exception e) {
            Logger.logError("ScoreboardAdapter", "");
        }
    }

    /**
     * Scales a value laid out for a 1280-wide design to scaler.realWidth. It multiplies first,
     * then divides with integer truncation. Example: with realWidth 1920, scale(40) = 1920*40/1280
     * = 60.
     */
    private int scale(int val) {
        return scaler.realWidth * val / 1280;
    }

    /**
     * scaler.buddyListData holds a JSON string whose data.fIds lists friend user ids. An empty string
     * leaves the list unchanged. The list is only appended to, so a second call adds the ids
     * again, which does not change contains() checks.
     */
    public void loadFriendIds() {
        try {
            JSONArray friendArray = new JSONArray();
            if (!scaler.buddyListData.equals("")) {
                JSONObject tableId = new JSONObject(scaler.buddyListData);
                JSONObject resultObject = tableId.getJSONObject("data");
                friendArray = resultObject.getJSONArray("fIds");
            }
            for (int i = 0; i < friendArray.length(); i++) {
                friendIds.add(friendArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the view horizontally from zero to full width over 500 ms, pivoting at 5% of its width
     * so it seems to unroll from the left. fillAfter keeps the final frame.
     */
    void animateView(View view) {
        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.05f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);

        // Clears every callback on the old handler, so a hide queued by an earlier call cannot
        // fire while the new animation is showing.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }

        hideHandler = new Handler();
        // Queues ScaleOutRunnable to run on the current thread's looper 3.5 seconds after the view
        // appears.
        hideHandler.postDelayed(new ScaleOutRunnable(this, view), 3500);
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.score_cell, parent, false);
        return new CellHolder(view);
    }

    /**
     * Loads the card face through ImageUtils and toggles the wild-card marker. A null card view,
     * or a null or empty name, only logs an error. The image and marker steps each catch their own
     * exceptions, so a failed image load still sets the marker.
     */
    private void bindCard(CardInfo cardInfo, String cardName) {
        if (cardInfo != null && cardName != null && !cardName.equalsIgnoreCase("")) {
            try {
                ImageUtils.loadImageByName(cardInfo, CommonData.toCardCode(cardName));
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            try {
                // Objects.equals exists only from API 19 (KITKAT), hence the branch. Below it the
                // ranks are compared with ==.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The wild-card marker shows on a non-"j" card whose rank matches the wild
                    // card's rank. Every other card gets INVISIBLE so a recycled view loses an old
                    // marker.
                    if (!CardUtils.getSuit(cardName).equalsIgnoreCase("j")
                            && Objects.equals(CardUtils.getRank(cardName), CardUtils.getRank(wildCard))) {
                        cardInfo.wildCardView.setVisibility(View.VISIBLE);
                    } else {
                        cardInfo.wildCardView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!CardUtils.getSuit(cardName).equalsIgnoreCase("j")
                            && CardUtils.getRank(cardName) == CardUtils.getRank(wildCard)) {
                        cardInfo.wildCardView.setVisibility(View.VISIBLE);
                    } else {
                        cardInfo.wildCardView.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        } else {
            Logger.logError("ScoreboardAdapter", "CardViewResource not set");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        try {
            JSONObject data = items.get(position);

            String playerName = data.getString("un");
            String status = data.getString("s");

            Logger.logError("ScoreboardAdapter", "win = " + winCount + "    " + gameType);

            // The winner flag comes first, so a winner gets the win text whatever its s value is.
            // In a Deal game with more than one entry in win, resultScreenData entry 6 replaces
            // entry 5.
            if (data.getInt("_iw") == 1) {
                status = LocalizedStrings.getText(LocalizedStrings.resultScreenData, 5);

                if (gameType.equalsIgnoreCase("Deal") && winCount > 1) {
                    status = LocalizedStrings.getText(LocalizedStrings.resultScreenData, 6);
                }
                scaler.applyTextStyle(holder.resultText, 17);

            } else if (gameType.equalsIgnoreCase("Pool") && (status.equalsIgnoreCase("left") || data.getInt("dps") >= 101)) {
                status = LocalizedStrings.getText(LocalizedStrings.resultScreenData, 9);
                scaler.applyTextStyle(holder.resultText, 14);

            } else if (status.equalsIgnoreCase("playing") || status.equalsIgnoreCase("declare")) {
                status = LocalizedStrings.getText(LocalizedStrings.resultScreenData, 8);
                scaler.applyTextStyle(holder.resultText, 17);

            } else if (status.equalsIgnoreCase("drop")) {
                status = LocalizedStrings.getText(LocalizedStrings.playingData, 16);
                scaler.applyTextStyle(holder.resultText, 17);

            } else if (status.equalsIgnoreCase("left")) {
                status = LocalizedStrings.getText(LocalizedStrings.artifactData, 6).replace("!", "");
                scaler.applyTextStyle(holder.resultText, 17);

            } else if (status.equalsIgnoreCase("standup")) {
                status = LocalizedStrings.getText(LocalizedStrings.playingData, 43);
                scaler.applyTextStyle(holder.resultText, 16);
            }

            String playerUserId = data.getString("uid");

            Logger.logError("ScoreboardAdapter", "Found friend list = " + friendIds);

            // The button is disabled with no click listener for compact rows, for the saved user's
            // own row and for known friends. Only the saved user's row hides it, with INVISIBLE so
            // the layout keeps its space.
            if (compact || playerUserId.equals(PrefData.getSavedUserId()) || friendIds.contains(playerUserId)) {
                holder.addButton.setBackgroundResource(R.drawable.add_friend_button_disable);
                holder.addButton.setOnClickListener(null);

                if (playerUserId.equals(PrefData.getSavedUserId())) {
                    holder.addButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.addButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.addButton.setBackgroundResource(R.drawable.add_friend_score_selector);
                // Captures this row's position, holder, uid and name so the listener acts on the
                // row that was bound.
                holder.addButton.setOnClickListener(new InviteClickListener2(this, position, holder, playerUserId, playerName));

                // Runs for the first eligible non-friend row while the PrefData flag is set.
                // Clearing the field and the flag here keeps later binds from posting again.
                if (!friendPromptShown && PrefData.isScoreAnimFlag() && !playerUserId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                    friendPromptShown = true;
                    PrefData.setScoreAnimFlag(false);

                    try {
                        // Posting defers ItemUpdateRunnable until after this bind returns.
                        new Handler().post(new ItemUpdateRunnable(this, holder));
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }

            if (highlightedPositions.contains(position)) {
                holder.addTick.setVisibility(View.VISIBLE);
            } else {
                holder.addTick.setVisibility(View.GONE);
            }

            String imageUrl = scaler.getFullUrl(data.getString("pp"));
            int scoreValue = data.getInt("ps");
            long chipValue = data.getLong("wc");

            // dCards holds four arrays. pure, seq and set are arrays of card-name arrays, while
            // dwd is a flat array of card names.
            JSONObject dealtCards = data.getJSONObject("dCards");
            JSONArray pureSeq = dealtCards.getJSONArray("pure");
            JSONArray impureSeq = dealtCards.getJSONArray("seq");
            JSONArray sets = dealtCards.getJSONArray("set");
            JSONArray wrongCards = dealtCards.getJSONArray("dwd");

            ArrayList<ArrayList<CardInfo>> groups = new ArrayList<>();
            // Next free slot in holder.cardViews. Each assignGroup call continues from where the
            // previous one stopped, so groups take slots in the order pure, impure, set, wrong.
            int cardIndex = 0;

            cardIndex = assignGroup(holder, pureSeq, groups, cardIndex, "Pure Sequence");
            cardIndex = assignGroup(holder, impureSeq, groups, cardIndex, "Impure Sequence");
            cardIndex = assignGroup(holder, sets, groups, cardIndex, "Set");

            try {
                // Wrong cards form one last group coded "Invalid", which the underline loop colors
                // red when ps is not 0. These cards are not bound here. The drawing loop below
                // binds every grouped card.
                if (wrongCards.length() > 0 && cardIndex < holder.cardViews.length) {
                    ArrayList<CardInfo> tempGroup = new ArrayList<>();

                    for (int i = 0; i < wrongCards.length(); i++) {
                        String cardName = wrongCards.getString(i);
                        CardInfo cardInfo = holder.cardViews[cardIndex];
                        cardInfo.cardName = cardName;
                        cardInfo.code = "Invalid";

                        tempGroup.add(cardInfo);

                        cardIndex++;
                        if (cardIndex > holder.cardViews.length) {
                            break;
                        }
                    }

                    groups.add(tempGroup);
                }
            } catch (Exception exc) {
                Logger.logException("ScoreboardAdapter", "assignInGroup", exc);
            }

            Logger.logError("AAA", "Called " + status);

            holder.nameText.setText(playerName);
            holder.resultText.setText(status);
            holder.pointsText.setText(String.valueOf(scoreValue));

            // Games other than Deal and Pool show chips. In compact mode the chips text shows the
            // score instead and the points and arrow are hidden. Otherwise it shows the absolute
            // chip count and the arrow gives the sign.
            if (!gameType.equalsIgnoreCase("Deal") && !gameType.equalsIgnoreCase("Pool")) {
                if (compact) {
                    holder.pointsText.setVisibility(View.INVISIBLE);
                    holder.arrowImage.setVisibility(View.INVISIBLE);
                    holder.chipsText.setText(String.valueOf(scoreValue));

                    LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) holder.chipsText.getLayoutParams();
                    textParams.leftMargin = scale(50);
                    holder.chipsText.setLayoutParams(textParams);
                } else {
                    holder.pointsText.setVisibility(View.VISIBLE);
                    holder.chipsText.setText("   ₹ " + NumberFormatUtils.formatCompact(Math.abs(chipValue)));
                    holder.arrowImage.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) holder.chipsText.getLayoutParams();
                    textParams.leftMargin = 0;
                    holder.chipsText.setLayoutParams(textParams);
                }
            } else {
                // Deal and Pool rows show the dps value in the chips text and hide the arrow. The
                // points text keeps whatever visibility it had.
                holder.chipsText.setText("" + data.getInt("dps"));
                holder.arrowImage.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) holder.chipsText.getLayoutParams();
                textParams.leftMargin = scale(50);
                holder.chipsText.setLayoutParams(textParams);
            }

            // Zero counts as a gain and gets the up arrow. The drawable is set even when the arrow
            // is invisible.
            if (chipValue >= 0) {
                holder.arrowImage.setBackgroundResource(R.drawable.score_up_arrow);
            } else {
                holder.arrowImage.setBackgroundResource(R.drawable.score_down_arrow);
            }

            if (compact) {
                String picUrl = data.getString("pp");
                // In compact mode a pp value containing "http" is loaded as a URL. Anything else
                // is loaded as a URI after clearing the background, resource and bitmap, so a
                // recycled avatar does not keep the previous image.
                if (picUrl.contains("http") || picUrl.contains("https")) {
                    ImageUtils.loadImage(holder.avatarImage, picUrl);
                } else {
                    holder.avatarImage.setBackgroundResource(0);
                    holder.avatarImage.setImageResource(0);
                    holder.avatarImage.setImageBitmap(null);
                    ImageUtils.loadImageFromUri(holder.avatarImage, picUrl);
                }
            } else {
                DownloadImageHelper.displayImage(imageUrl, holder.avatarImage, null);
            }

            int xOffset = 0;
            // Must run before the layout loops. The holder constructor leaves cellWidth and
            // cellHeight at the 40x40 tick size.
            setCellSize(cardBaseWidth, cardBaseHeight);

            // Hides all 14 cards and underline rows first, so a recycled holder shows none of the
            // previous row's cards or groups.
            for (int i = 0; i < holder.cardViews.length; i++) {
                holder.cardViews[i].setVisibility(View.INVISIBLE);
                holder.groupRows[i].setVisibility(View.INVISIBLE);
            }

            // Cards overlap by half a width, and each group ends with an extra scale(40) gap.
            // Example with cellWidth 60 and scale(40) 40: a 3-card group sits at 0, 30 and 60, and
            // the next group starts at 90 + 40 = 130.
            for (int i = 0; i < groups.size(); i++) {
                ArrayList<CardInfo> group = groups.get(i);

                for (CardInfo card : group) {
                    FrameLayout.LayoutParams cardLayout = (FrameLayout.LayoutParams) card.getLayoutParams();
                    cardLayout.leftMargin = xOffset;
                    xOffset += cellWidth / 2;

                    card.setLayoutParams(cardLayout);
                    card.setVisibility(View.VISIBLE);

                    bindCard(card, card.cardName);
                }

                xOffset += scale(40);
            }

            // Underline each group: green when it counts as valid, red otherwise
            for (int i = 0; i < groups.size(); i++) {
                ArrayList<CardInfo> group = groups.get(i);

                // Spans from the first card's left edge to the last card's right edge. For 3 cards
                // with cellWidth 60 that is 30 + 30*3 = 120, matching the last card at 60 plus its
                // width.
                int totalWidth = cellWidth / 2 + (cellWidth / 2) * group.size();

                if (group.size() > 0) {
                    ArrayList<CardInfo> currentGroup = groups.get(i);
                    // Starts the underline at the first card's leftMargin, which the layout loop
                    // above has just set.
                    int covered = ((FrameLayout.LayoutParams) currentGroup.get(0).getLayoutParams()).leftMargin;
                    FrameLayout.LayoutParams groupLayout = (FrameLayout.LayoutParams) holder.groupRows[i].getLayoutParams();
                    groupLayout.width = totalWidth;
                    groupLayout.topMargin = cellHeight + scaler.scaleByWidth(10);
                    groupLayout.leftMargin = covered;

                    holder.groupRows[i].setLayoutParams(groupLayout);
                    holder.groupRows[i].setVisibility(View.VISIBLE);

                    // The group's first card code decides the color. A pure sequence is valid on
                    // its own. An impure sequence needs at least one pure sequence, and a set
                    // needs two or more sequences of either kind. When ps is 0, every group is
                    // green.
                    if (data.getInt("ps") != 0) {
                        if (groups.get(i).get(0).code.equalsIgnoreCase("Pure Sequence") ||
                                (groups.get(i).get(0).code.equalsIgnoreCase("Impure Sequence") && pureSeq.length() > 0) ||
                                (groups.get(i).get(0).code.equalsIgnoreCase("Set") && (pureSeq.length() + impureSeq.length()) > 1)) {
                            holder.groupRows[i].setBackgroundColor(Color.GREEN);
                        } else {
                            holder.groupRows[i].setBackgroundColor(Color.RED);
                        }
                    } else {
                        holder.groupRows[i].setBackgroundColor(Color.GREEN);
                    }
                }
            }

            // Positions 0 to 3 get their own tag drawables. Every later position shares
            // score_tag5.
            if (position == 0) {
                holder.tagImage.setBackgroundResource(R.drawable.score_tag1);
            } else if (position == 1) {
                holder.tagImage.setBackgroundResource(R.drawable.score_tag2);
            } else if (position == 2) {
                holder.tagImage.setBackgroundResource(R.drawable.score_tag3);
            } else if (position == 3) {
                holder.tagImage.setBackgroundResource(R.drawable.score_tag4);
            } else {
                holder.tagImage.setBackgroundResource(R.drawable.score_tag5);
            }

            // On the saved user's own row the background changes, and playingData entry 59
            // replaces the player name set earlier.
            if (data.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                holder.cellLayout.setBackgroundResource(R.drawable.score_winner_plaholder);
                LocalizedStrings.setTextViewText(holder.nameText, LocalizedStrings.playingData, 59);
            } else {
                holder.cellLayout.setBackgroundResource(R.drawable.socre_player_placholder);
                holder.nameText.setText(playerName);
            }

        } catch (Exception e) {
            Logger.logException("ScoreboardAdapter", "onBindViewHolder", e);
        }
    }

    /**
     * Fills consecutive card slots from cardIndex with each non-empty inner array, coding every
     * card with groupName and adding one group per array. No new group starts once all 14 slots
     * are used. Returns the next free slot, which may be the start value if nothing was added.
     */
    private int assignGroup(CellHolder holder, JSONArray sequence, ArrayList<ArrayList<CardInfo>> groups, int cardIndex, String groupName) {
        try {
            for (int i = 0; i < sequence.length(); i++) {
                JSONArray seqEntry = sequence.getJSONArray(i);

                if (seqEntry.length() > 0 && cardIndex < holder.cardViews.length) {
                    ArrayList<CardInfo> tempGroup = new ArrayList<>();

                    for (int j = 0; j < seqEntry.length(); j++) {
                        String cardName = seqEntry.getString(j);

                        CardInfo cardInfo = holder.cardViews[cardIndex];
                        cardInfo.cardName = cardName;
                        cardInfo.code = groupName;

                        bindCard(cardInfo, cardName);

                        tempGroup.add(cardInfo);

                        cardIndex++;
                        if (cardIndex > holder.cardViews.length) {
                            break;
                        }
                    }

                    groups.add(tempGroup);
                }
            }
        } catch (Exception e) {
            Logger.logException("ScoreboardAdapter", "assignInGroup", e);
        }
        return cardIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the last pair returned by scaler.scaleDimensions, width first and height second.
     */
    int[] gridSize = new int[2];

    /**
     * Stores the width and height that scaler.scaleDimensions returns for the given design size
     * into cellWidth and cellHeight. Each call replaces the previous size, which every later
     * reader then sees.
     */
    public void setCellSize(int w, int h) {
        gridSize = scaler.scaleDimensions(w, h);
        cellWidth = gridSize[0];
        cellHeight = gridSize[1];
    }

    /**
     * Builds and sizes one row's views. The 14 card slots and 14 underline rows are created in
     * code and added to cardHolder.
     */
    public class CellHolder extends RecyclerView.ViewHolder {

        private LinearLayout cellLayout;
        /**
         * Fixed slots for one hand. Their order matches the cardIndex order used by assignGroup.
         */
        private CardInfo[] cardViews = new CardInfo[14];
        /**
         * Underline row i belongs to group i of the current bind, not to card slot i.
         */
        private TextView[] groupRows = new TextView[14];

        private ImageView avatarImage, arrowImage, tagImage;
        ImageView addButton, addTick;
        private TextView nameText, pointsText, chipsText, resultText;
        TextView addInfoText;

        private FrameLayout.LayoutParams pr;
        private LinearLayout.LayoutParams hr;
        private FrameLayout cardLayout, cardHolder, addHolder;
        private LinearLayout profileLayout;

        public CellHolder(View itemView) {
            super(itemView);

            // Each setCellSize call here resets the shared cellWidth and cellHeight. Every size
            // read below relies on the call just before it.
            setCellSize(1177, 135);
            cellLayout = itemView.findViewById(R.id.llScoreCell);
            pr = (FrameLayout.LayoutParams) cellLayout.getLayoutParams();
            pr.width = scale(1177);
            pr.height = cellHeight;

            profileLayout = itemView.findViewById(R.id.llCellProfile);
            hr = (LinearLayout.LayoutParams) profileLayout.getLayoutParams();
            hr.width = scale(180);

            nameText = itemView.findViewById(R.id.tvCellName);
            scaler.applyTextStyle(nameText, 14);

            cardLayout = itemView.findViewById(R.id.frmCell);
            // Sizes the frmCell layout at the scaled 80x80 design size.
            setCellSize(80, 80);
            hr = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
            hr.width = cellWidth;
            hr.height = cellHeight;

            avatarImage = itemView.findViewById(R.id.ivCellImg);

            resultText = itemView.findViewById(R.id.tvCellWinLose);
            scaler.applyTextStyle(resultText, 17);
            hr = (LinearLayout.LayoutParams) resultText.getLayoutParams();
            hr.width = scale(110);
            hr.leftMargin = scale(-20);

            cardHolder = itemView.findViewById(R.id.frmCellCardHolder);
            hr = (LinearLayout.LayoutParams) cardHolder.getLayoutParams();
            hr.width = scale(620);
            hr.leftMargin = scale(15);

            pointsText = itemView.findViewById(R.id.tvCellPoint);
            scaler.applyTextStyle(pointsText, 18);

            setCellSize(27, 26);
            arrowImage = itemView.findViewById(R.id.ivCellArrow);
            hr = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
            hr.width = cellWidth;
            hr.height = cellHeight;
            hr.leftMargin = scale(10);

            chipsText = itemView.findViewById(R.id.tvCellChips);
            scaler.applyTextStyle(chipsText, 18);

            setCellSize(78, 61);
            tagImage = itemView.findViewById(R.id.ivSBCellTag);
            pr = (FrameLayout.LayoutParams) tagImage.getLayoutParams();
            pr.width = cellWidth;
            pr.height = cellHeight;

            setCellSize(65, 86);
            // Each card gets top-left gravity in the cardHolder FrameLayout, so onBindViewHolder
            // can place it by leftMargin alone.
            for (int i = 0; i < cardViews.length; i++) {
                cardViews[i] = new CardInfo(context, "");
                pr = new FrameLayout.LayoutParams(cellWidth, cellHeight, Gravity.LEFT | Gravity.TOP);
                cardHolder.addView(cardViews[i], pr);
                cardViews[i].wildCardView.setBackgroundResource(R.drawable.joker_wildcard);
                cardViews[i].setVisibility(View.INVISIBLE);
            }

            // Underline rows are card-width and 10 units tall, placed just below the card height.
            // On bind, width and margins are reset per group.
            setCellSize(65, 10);
            for (int i = 0; i < groupRows.length; i++) {
                groupRows[i] = new TextView(context);
                pr = new FrameLayout.LayoutParams(cellWidth, cellHeight, Gravity.LEFT | Gravity.TOP);
                pr.topMargin = cellHeight + scaler.scaleByWidth(2);
                cardHolder.addView(groupRows[i], pr);
                groupRows[i].setVisibility(View.INVISIBLE);
                groupRows[i].setBackgroundColor(Color.RED);
            }

            addHolder = itemView.findViewById(R.id.frmAddHolder);
            addInfoText = itemView.findViewById(R.id.tvAddInfo);
            addButton = itemView.findViewById(R.id.btnAdd);
            addTick = itemView.findViewById(R.id.ivAddTick);
            hr = (LinearLayout.LayoutParams) addHolder.getLayoutParams();
            hr.leftMargin = scaler.scaleByWidth(70);
            hr.topMargin = scaler.scaleByWidth(-35);

            setCellSize(165, 45);
            pr = (FrameLayout.LayoutParams) addInfoText.getLayoutParams();
            pr.width = cellWidth;
            pr.height = cellHeight;

            setCellSize(45, 45);
            pr = (FrameLayout.LayoutParams) addButton.getLayoutParams();
            pr.width = pr.width = cellWidth;
            pr.height = cellHeight;
            // Left padding equal to the button width plus a small gap keeps the info text clear of
            // the add button.
            addInfoText.setPadding(cellWidth + scaler.scaleByWidth(3), 0, 0, 0);
            scaler.applyTextStyle(addInfoText, 13);

            setCellSize(40, 40);
            pr = (FrameLayout.LayoutParams) addTick.getLayoutParams();
            pr.width = cellWidth;
            pr.height = cellHeight;
            pr.leftMargin = scaler.scaleByWidth(20);
            // Reads compact only when the holder is created. Binding later sets the add button's
            // visibility again.
            if (compact) {
                addButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes the layout of rows bound after this call. Existing rows change only when rebound.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
