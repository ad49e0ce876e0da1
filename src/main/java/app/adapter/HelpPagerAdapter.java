/*
 * Supplies the pages of a help tutorial pager: instantiateItem inflates the layout at each
 * position from the layouts array, and populateSlide sizes and fills that slide's views using the
 * shared scaler and localized help text. Image and text box sizes go through setSize, which
 * overwrites the shared slideWidth and slideHeight fields, so every setSize call has to come right
 * before the view that reads them. destroyItem removes pages and, the first time the last page is
 * removed, sends a tutorial-complete tracking event.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

public class HelpPagerAdapter extends PagerAdapter {

    /**
     * Position order follows this array, not the file numbers: position 4 shows help_slide_6 and
     * position 5 shows help_slide_5. Adding or reordering entries changes getCount and which page
     * counts as last in destroyItem.
     */
    private int[] layouts = {
            R.layout.help_slide_1,
            R.layout.help_slide_2,
            R.layout.help_slide_3,
            R.layout.help_slide_4,
            R.layout.help_slide_6,
            R.layout.help_slide_5,
            R.layout.help_slide_7};

    /**
     * Used for the scaler lookup and for inflating each page.
     */
    private Context context;

    /**
     * Scaling helper from CommonData.getInstance; its scaleBy and scaleDimensions results go
     * straight into layout params and padding, which take pixel values.
     */
    private CommonData scaler;

    /**
     * Scratch output of setSize; slideWidth and slideHeight copy its two entries and are
     * overwritten on every call, so they only hold the last size requested.
     */
    int[] dimensions = new int[2];
    int slideWidth;
    int slideHeight;
    /**
     * Keeps the completion event in destroyItem to a single send per adapter instance.
     */
    private boolean tutorialCompleted = false;

    public HelpPagerAdapter(Context context) {
        this.context = context;

        scaler = CommonData.getInstance(context);
    }

    /**
     * Populates a single slide with content
     *
     * @param viewGroup      the slide
     * @param pageResourceId the layout resource id
     */
    private void populateSlide(ViewGroup viewGroup, int pageResourceId) {
        // Branches compare the resource id itself, so slides keep their content when the layouts
        // array is reordered; a layout id not listed here is inflated but left unstyled. Each
        // branch styles a title, then sizes its images and rule text one by one.
        if (pageResourceId == R.layout.help_slide_1) {
            // basic rules
            TextView tvTitle = (TextView) viewGroup.findViewById(R.id.tvTitleBasics);
            scaler.applyTextStyle(tvTitle, 24);
            // Text comes from LocalizedStrings.helpData with a per-view number; across all seven
            // slides the numbers run from 19 to 35 with none repeated.
            LocalizedStrings.setTextViewText(tvTitle, LocalizedStrings.helpData,
                    21);

            TextView tvBasicRule1 = (TextView) viewGroup.findViewById(R.id.tvBasicRule1);
            scaler.applyTextStyle(tvBasicRule1, 16);
            // Params are edited in place and the cast assumes a ConstraintLayout parent; since
            // this runs before the page is added to the container, the values take effect at its
            // first layout.
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) tvBasicRule1.getLayoutParams();
            // Text margins are scaled by width while image margins use scaleByHeight, so the two
            // kinds of spacing follow different screen axes.
            layout.topMargin = scaler.scaleByWidth(8);
            layout.width = scaler.scaleByWidth(650);
            LocalizedStrings.setTextViewText(tvBasicRule1, LocalizedStrings.helpData,
                    19);


            TextView tvJokerText = (TextView) viewGroup.findViewById(R.id.tvJokerText);
            scaler.applyTextStyle(tvJokerText, 20);
            layout = (ConstraintLayout.LayoutParams) tvJokerText.getLayoutParams();
            layout.topMargin = scaler.scaleByWidth(30);
            LocalizedStrings.setTextViewText(tvJokerText, LocalizedStrings.helpData,
                    22);
            // Scales 182 by 110 into slideWidth and slideHeight, which the joker image reads on
            // the next lines.
            setSize(182, 110);

            View jokerExample = viewGroup.findViewById(R.id.ivJokerExamples);
            layout = (ConstraintLayout.LayoutParams) jokerExample.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(14);

            // Without this call the separator would take the joker image's scaled 182 by 110 from
            // the fields.
            setSize(460, 4);
            View line1 = viewGroup.findViewById(R.id.ivSeperatorLine);
            layout = (ConstraintLayout.LayoutParams) line1.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(14);

            TextView tvSeqText = (TextView) viewGroup.findViewById(R.id.tvPureSequenceText);
            scaler.applyTextStyle(tvSeqText, 20);
            layout = (ConstraintLayout.LayoutParams) tvSeqText.getLayoutParams();
            layout.topMargin = scaler.scaleByWidth(14);
            LocalizedStrings.setTextViewText(tvSeqText, LocalizedStrings.helpData,
                    20);

            setSize(590, 112);
            View pureSeqImage = viewGroup.findViewById(R.id.ivPureSequencesExamples);
            layout = (ConstraintLayout.LayoutParams) pureSeqImage.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(14);


        } else if (pageResourceId == R.layout.help_slide_2) {
            //basic rules 2
            TextView tvImpureSeqText = (TextView) viewGroup.findViewById(R.id.tvImpureSeqTExt);
            scaler.applyTextStyle(tvImpureSeqText, 24);
            LocalizedStrings.setTextViewText(tvImpureSeqText, LocalizedStrings.helpData,
                    23);

            // Each image block repeats the same steps: setSize, find the view, copy slideWidth and
            // slideHeight, then set a scaled top margin.
            setSize(600, 134);
            View impureSeqImage = viewGroup.findViewById(R.id.ivImpureSeqExample);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) impureSeqImage.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(30);

            setSize(460, 4);
            View line1 = viewGroup.findViewById(R.id.ivSeperatorLine);
            layout = (ConstraintLayout.LayoutParams) line1.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(24);

            TextView tvSetText = (TextView) viewGroup.findViewById(R.id.tvSetText);
            scaler.applyTextStyle(tvSetText, 20);
            layout = (ConstraintLayout.LayoutParams) tvSetText.getLayoutParams();
            layout.topMargin = scaler.scaleByWidth(24);
            LocalizedStrings.setTextViewText(tvSetText, LocalizedStrings.helpData,
                    24);

            setSize(500, 126);
            View setImage = viewGroup.findViewById(R.id.ivSetExample);
            layout = (ConstraintLayout.LayoutParams) setImage.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(30);


        } else if (pageResourceId == R.layout.help_slide_3) {

            // basic rules 3
            TextView tvIncorrectSeqText = (TextView) viewGroup.findViewById(R.id.tvIncorrectSeqTExt);
            scaler.applyTextStyle(tvIncorrectSeqText, 24);
            LocalizedStrings.setTextViewText(tvIncorrectSeqText, LocalizedStrings.helpData,
                    25);

            // Both incorrect examples use 230 by 144, yet setSize is repeated below because the
            // separator's 460 by 4 overwrites the fields in between.
            setSize(230, 144);
            View incorrectSequenceImage = viewGroup.findViewById(R.id.ivIncorrectSeqExample);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) incorrectSequenceImage.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(30);


            setSize(460, 4);
            View line1 = viewGroup.findViewById(R.id.ivSeperatorLine);
            layout = (ConstraintLayout.LayoutParams) line1.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(24);

            TextView tvIncorrectSetText = (TextView) viewGroup.findViewById(R.id.tvIncorrectSetText);
            scaler.applyTextStyle(tvIncorrectSetText, 20);
            layout = (ConstraintLayout.LayoutParams) tvIncorrectSetText.getLayoutParams();
            layout.topMargin = scaler.scaleByWidth(24);
            LocalizedStrings.setTextViewText(tvIncorrectSetText, LocalizedStrings.helpData,
                    26);

            setSize(230, 144);
            View incorrectSetImage = viewGroup.findViewById(R.id.ivIncorrectSetExample);
            layout = (ConstraintLayout.LayoutParams) incorrectSetImage.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            layout.topMargin = scaler.scaleByHeight(30);


        } else if (pageResourceId == R.layout.help_slide_4) {

            // Wild card rule
            TextView tvWildCardTitle = (TextView) viewGroup.findViewById(R.id.tvWildCardText);
            TextView tvWildCardSubTitle = (TextView) viewGroup.findViewById(R.id.tvWildCardText);
            scaler.applyTextStyle(tvWildCardSubTitle, 28);
            LocalizedStrings.setTextViewText(tvWildCardTitle, LocalizedStrings.helpData,
                    27);

            // Layouts help_slide_4 through help_slide_7 all size ivHelpSlide to 842 by 476 scaled,
            // then give their rule text a fixed-size box.
            setSize(842, 476);
            View helpSlide = viewGroup.findViewById(R.id.ivHelpSlide);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) helpSlide.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;

            TextView tvWildCardRule = (TextView) viewGroup.findViewById(R.id.tvWildCardRule);
            tvWildCardRule.setPadding(0, scaler.scaleByWidth(20), 0, 0);
            scaler.applyTextStyle(tvWildCardRule, 16);
            LocalizedStrings.setTextViewText(tvWildCardRule, LocalizedStrings.helpData,
                    28);

            // The rule TextView gets fixed scaled bounds of 470 by 210 rather than wrapping its
            // content, so the side padding below narrows its text area.
            setSize(470, 210);
            layout = (ConstraintLayout.LayoutParams) tvWildCardRule.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            int padding = scaler.scaleByWidth(40);
            tvWildCardRule.setPadding(padding, 0, padding, 0);

        } else if (pageResourceId == R.layout.help_slide_5) {

            // Discard Card
            TextView tvDiscardCardTitle = (TextView) viewGroup.findViewById(R.id.tvDiscardCardText);
            scaler.applyTextStyle(tvDiscardCardTitle, 28);
            LocalizedStrings.setTextViewText(tvDiscardCardTitle, LocalizedStrings.helpData,
                    32);

            setSize(842, 476);
            View helpSlide = viewGroup.findViewById(R.id.ivHelpSlide);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) helpSlide.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;

            TextView tvDiscardCardRule = (TextView) viewGroup.findViewById(R.id.tvDiscardCardRule);

            tvDiscardCardRule.setPadding(0, 0, 0, scaler.scaleByWidth(32));

            scaler.applyTextStyle(tvDiscardCardRule, 16);
            LocalizedStrings.setTextViewText(tvDiscardCardRule, LocalizedStrings.helpData,
                    33);

            // Box is 470 by 230 here; the final padding is 70 scaled on each side and 10 on top.
            setSize(470, 230);
            layout = (ConstraintLayout.LayoutParams) tvDiscardCardRule.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            int padding = scaler.scaleByWidth(70);
            tvDiscardCardRule.setPadding(padding, scaler.scaleByWidth(10), padding, 0);

        } else if (pageResourceId == R.layout.help_slide_6) {

            // Grouping Cards
            TextView tvGroupingCardTitle = (TextView) viewGroup.findViewById(R.id.tvGroupingCardText);
            scaler.applyTextStyle((TextView) viewGroup.findViewById(R.id.tvGroupingCardText), 28);
            LocalizedStrings.setTextViewText(tvGroupingCardTitle, LocalizedStrings.helpData,
                    29);

            setSize(842, 476);
            View helpSlide = viewGroup.findViewById(R.id.ivHelpSlide);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) helpSlide.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;

            TextView tvGroupCardRule = (TextView) viewGroup.findViewById(R.id.tvGroupCardRule);

            tvGroupCardRule.setPadding(0, scaler.scaleByWidth(10), 0, 0);

            scaler.applyTextStyle(tvGroupCardRule, 16);
            LocalizedStrings.setTextViewText(tvGroupCardRule, LocalizedStrings.helpData,
                    30);

            // Grouping rule box is 490 by 230; the padding below is uneven, 80 scaled on the left
            // against 50 on the right, with 20 at the bottom.
            setSize(490, 230);
            layout = (ConstraintLayout.LayoutParams) tvGroupCardRule.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            int padding = scaler.scaleByWidth(50);
            tvGroupCardRule.setPadding(scaler.scaleByWidth(80), 0, padding, scaler.scaleByWidth(20));


            TextView tvTapCardRule = (TextView) viewGroup.findViewById(R.id.tvTapCardRule);

            scaler.applyTextStyle(tvTapCardRule, 16);
            LocalizedStrings.setTextViewText(tvTapCardRule, LocalizedStrings.helpData,
                    31);

            // The tap rule gets its own 490 by 184 box; padding is reassigned the same 50 scaled
            // value for the right inset.
            setSize(490, 184);
            layout = (ConstraintLayout.LayoutParams) tvTapCardRule.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;
            padding = scaler.scaleByWidth(50);
            tvTapCardRule.setPadding(scaler.scaleByWidth(75), scaler.scaleByWidth(10), padding, 0);


        } else if (pageResourceId == R.layout.help_slide_7) {

            //Finish the Game
            TextView tvFinishingTheGameText = (TextView) viewGroup.findViewById(R.id.tvFinishingTheGameText);
            scaler.applyTextStyle(tvFinishingTheGameText, 28);
            LocalizedStrings.setTextViewText(tvFinishingTheGameText, LocalizedStrings.helpData,
                    34);

            setSize(842, 476);
            View helpSlide = viewGroup.findViewById(R.id.ivHelpSlide);
            ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) helpSlide.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;

            TextView tvFinishGameRule = (TextView) viewGroup.findViewById(R.id.tvFinishGameRule);
            tvFinishGameRule.setPadding(0, scaler.scaleByWidth(18), 0, 0);
            scaler.applyTextStyle(tvFinishGameRule, 16);
            LocalizedStrings.setTextViewText(tvFinishGameRule, LocalizedStrings.helpData,
                    35);

            // Finish rule box is 550 by 310, padded 75 scaled on the left, 20 on top and 55 on the
            // right.
            setSize(550, 310);
            layout = (ConstraintLayout.LayoutParams) tvFinishGameRule.getLayoutParams();
            layout.width = slideWidth;
            layout.height = slideHeight;

            int padding = scaler.scaleByWidth(55);
            tvFinishGameRule.setPadding(scaler.scaleByWidth(75), scaler.scaleByWidth(20), padding, 0);

        }
    }

    /**
     * Builds the page for a position: inflates with attachToRoot false, fills it through
     * populateSlide, then adds it to the container and returns the same ViewGroup as the page key.
     * Filling before addView means every layout param is set before the first layout; a position
     * outside 0 to 6 throws from the array access.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // inflate a page from the layout resource id
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layouts[position],
                container, false);


        // setup the specific elements of the individual slide.
        populateSlide(viewGroup, layouts[position]);
        container.addView(viewGroup);

        return viewGroup;
    }

    /**
     * Runs scaleDimensions on a width and height and stores entry 0 as slideWidth and entry 1 as
     * slideHeight; for example, setSize(460, 4) followed by the separator code gives that line the
     * scaled 460 by 4. Read the fields before the next call replaces them.
     */
    public void setSize(int width, int height) {
        dimensions = scaler.scaleDimensions(width, height);
        slideWidth = dimensions[0];
        slideHeight = dimensions[1];
    }

    /**
     * Removes the page view; when the removed page is the last one (position 6 with seven layouts)
     * and the flag is still false, it sets the flag and sends one tracking event marking the basic
     * tutorial complete. Later removals of that page send nothing.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (!tutorialCompleted && position == getCount() - 1) {
            tutorialCompleted = true;

            TrackingHelper.sendTrackEvent("track_primary_data", "screen", "tutorial",
                    "basic", "complete", "close", "");
        }
    }

    @Override
    public int getCount() {
        // Seven pages, one per layouts entry; destroyItem uses getCount() - 1 to spot the last
        // page.
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the inflated ViewGroup that instantiateItem returns, so identity
        // comparison matches a page to its view.
        return view == object;
    }


}
