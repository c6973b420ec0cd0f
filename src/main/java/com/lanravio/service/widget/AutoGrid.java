/*
 * ViewGroup that places up to four card layouts (ins, fb, friend and invite) into a two-column
 * grid. The arrangement depends on which cards are enabled and whether the user is invited. All
 * placement happens in onLayout, which detaches every card and then positions and re-adds only the
 * cards for the current flags at explicit pixel bounds. onMeasure only measures the children and
 * takes the default size. The click setters wrap GridClickListener callbacks onto the card
 * layouts, so those layouts must be non-null before any setter is called.
 */
package com.lanravio.service.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;

public class AutoGrid extends ViewGroup {

    private boolean insEnabled;

    private boolean fbEnabled;

    private boolean friendEnabled;

    private boolean invited;

    private String each;

    private LinearLayout insLayout;

    private LinearLayout fbLayout;

    private LinearLayout friendLayout;

    private LinearLayout inviteLayout;

    private TextView countText;

    /**
     * Height of one grid row in pixels. The second row starts at itemHeight plus a 10dp gap.
     */
    private int itemHeight;

    private int measuredWidth;

    /**
     * Recomputed at the start of each onLayout from the measured width. Integer division means an
     * odd width of 1081 gives 540.
     */
    private int halfWidth;

    private GridClickListener fbClickListener;

    private GridClickListener insClickListener;

    private GridClickListener friendClickListener;

    private GridClickListener codeClickListener;

    public Switch getFbSwitch(){
        return (Switch)fbLayout.findViewById(R.id.swFb);
    }

    public Switch getInsSwitch(){
        return (Switch)insLayout.findViewById(R.id.swIns);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        measuredWidth = getMeasuredWidth();

        halfWidth = measuredWidth/2;

        // Detaches every card so that each pass adds back only the ones for the current flags. If
        // friendEnabled is false, none of the branches below matches and the grid stays empty.
        removeAllViews();

        //四个if同时只执行其中一个
        if(insEnabled&&fbEnabled&&friendEnabled){

            // With all three cards enabled, ins and fb share the first row and friend takes the
            // left cell of the second row. Left cells span 20dp to halfWidth-5dp, and right cells
            // span halfWidth+5dp to width-20dp. For example, if dp2px(20) is 60 and dp2px(5) is
            // 15, a width of 1080 gives a left cell of 60..525 and a right cell of 555..1020.
            insLayout.layout(0+ ScreenUtils.dp2px(20),0,halfWidth-ScreenUtils.dp2px(5),itemHeight);
            addView(insLayout);

            fbLayout.layout(halfWidth+ScreenUtils.dp2px(5),0,measuredWidth-ScreenUtils.dp2px(20),itemHeight);
            addView(fbLayout);

            friendLayout.layout(0+ScreenUtils.dp2px(20),itemHeight+ ScreenUtils.dp2px(10),halfWidth-ScreenUtils.dp2px(5),itemHeight*2+ScreenUtils.dp2px(10));
            addView(friendLayout);

            // The "%d" placeholder is filled by plain text replacement because each is a String,
            // so a null each would make replace throw.
            countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));

            if(!invited){
                // The invite card appears only when not invited, filling the right cell of the
                // second row.
                inviteLayout.layout(halfWidth+ScreenUtils.dp2px(5),itemHeight+ ScreenUtils.dp2px(10),measuredWidth-ScreenUtils.dp2px(20),itemHeight*2+ScreenUtils.dp2px(10));
                addView(inviteLayout);
            }

        }

        // With fb and friend enabled, fb takes the top-left cell; its right edge is
        // halfWidth-10dp, 5dp narrower than in the other branches. When invited, friend takes the
        // top-right cell and one row is used. Otherwise invite takes the top-right cell and friend
        // drops to the left cell of row two.
        if(!insEnabled&&fbEnabled&&friendEnabled){

            fbLayout.layout(0+ScreenUtils.dp2px(20),0,halfWidth-ScreenUtils.dp2px(10),itemHeight);
            addView(fbLayout);

            if(invited){
                friendLayout.layout(halfWidth+ScreenUtils.dp2px(5),0,measuredWidth-ScreenUtils.dp2px(20),itemHeight);
                addView(friendLayout);
                countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));
            }else{
                friendLayout.layout(0+ScreenUtils.dp2px(20),itemHeight+ScreenUtils.dp2px(10),halfWidth-ScreenUtils.dp2px(5),itemHeight*2+ScreenUtils.dp2px(10));
                addView(friendLayout);
                countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));

                inviteLayout.layout(halfWidth + ScreenUtils.dp2px(5), 0, measuredWidth - ScreenUtils.dp2px(20), itemHeight);
                addView(inviteLayout);
            }

        }

        // Same arrangement as the previous branch, with ins in place of fb and ins ending at
        // halfWidth-5dp.
        if(insEnabled&&!fbEnabled&&friendEnabled){

            insLayout.layout(0+ScreenUtils.dp2px(20),0,halfWidth-ScreenUtils.dp2px(5),itemHeight);
            addView(insLayout);

            if(invited){
                friendLayout.layout(halfWidth+ScreenUtils.dp2px(5),0,measuredWidth-ScreenUtils.dp2px(20),itemHeight);
                addView(friendLayout);
                countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));
            }else{
                friendLayout.layout(0+ScreenUtils.dp2px(20),itemHeight+ScreenUtils.dp2px(10),halfWidth-ScreenUtils.dp2px(5),itemHeight*2+ScreenUtils.dp2px(10));
                addView(friendLayout);
                countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));

                inviteLayout.layout(halfWidth + ScreenUtils.dp2px(5), 0, measuredWidth - ScreenUtils.dp2px(20), itemHeight);
                addView(inviteLayout);
            }

        }

        // With only friend enabled, friend sits top-left and invite sits top-right unless invited,
        // so the grid always uses a single row.
        if(!insEnabled&&!fbEnabled&&friendEnabled){
            friendLayout.layout(0+ScreenUtils.dp2px(20),0,halfWidth-ScreenUtils.dp2px(5),itemHeight);
            addView(friendLayout);
            countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));
            if(!invited){
                inviteLayout.layout(halfWidth + ScreenUtils.dp2px(5), 0, measuredWidth - ScreenUtils.dp2px(20), itemHeight);
                addView(inviteLayout);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are passed to the children unchanged. The grid's own size comes from
        // the defaults and not from the children, and onLayout ignores the children's measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec)
        );
    }

    /**
     * The value is only stored; it takes effect on the next onLayout, and this setter does not
     * request one.
     */
    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public void setCodeClickListener(GridClickListener codeClickListener) {
        this.codeClickListener = codeClickListener;
        // The card is given a lambda that forwards the clicked view to the supplied listener. The
        // same pattern is used by the other three click setters.
        inviteLayout.setOnClickListener((View v)->{codeClickListener.onClick(v);});
    }

    public void setEach(String each) {
        this.each = each;
        // countText is updated at once when it exists; otherwise the text is applied on the next
        // layout pass, which also fills it.
        if(null!=countText){
            countText.setText(getResources().getString(R.string.get_each_credit_friend).replace("%d",each));
        }
    }

    public void setFriendClickListener(GridClickListener friendClickListener) {
        this.friendClickListener = friendClickListener;
        friendLayout.setOnClickListener((View v)->{friendClickListener.onClick(v);});
    }

    public void setInsClickListener(GridClickListener insClickListener) {
        this.insClickListener = insClickListener;
        insLayout.setOnClickListener((View v)->{insClickListener.onClick(v);});
    }

    public void setFbClickListener(GridClickListener fbClickListener) {
        this.fbClickListener = fbClickListener;
        fbLayout.setOnClickListener((View v)->{fbClickListener.onClick(v);});
    }

    protected AutoGrid() {
        super(null);
    }

    /**
     * Callback that the click setters forward card clicks to; it receives the card view that was
     * clicked.
     */
    public interface GridClickListener{
        public void onClick(View view);
    }
}
