/*
 * Builds a photo collage frame. The constructor inflates a root layout, picks one builder from the
 * cell count (1 to 9, or -1 for a freely placed collage) and a type number that selects the
 * arrangement, and adds the result to the grid region. The grid builders nest LinearLayout rows
 * and columns made by smaller helpers. Each helper creates ItemView cells, pads them with the
 * border size in pixels and appends them to itemViews in the order they are built. The -1 collage
 * instead places fixed-size cells on a RelativeLayout by slot rules and rotations. Border size,
 * border colour and hiding the add button later act only on itemViews, and a background image is
 * loaded with Picasso into the view behind the grid.
 */
package pixel.photo.pro.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.UIHelper;

/**
 * Each instance builds exactly one layout, in its constructor; every builder is private and none
 * is called again afterwards.
 */
public class GridView {
    /**
     * Root of the inflated layout, given MATCH_PARENT in both directions; the grid region and the
     * background image view are both looked up inside it.
     */
    public View view;
    /**
     * Every cell made by any builder, in build order; setBorderSize, setBorderColor and
     * setHideAddButton reach cells only through this list, so a cell left out of it would never
     * get a size or colour change.
     */
    public List<ItemView> itemViews;
    /**
     * Target of setBackgroundImage, found inside view.
     */
    public ImageView ivBackground;
    public boolean isNiceGrid;
    /**
     * The Activity passed to the constructor, kept as a Context; createPhotoGridView casts it back
     * to Activity, which holds because the constructor accepts only an Activity.
     */
    private Context context;
    /**
     * The region that receives the single built layout.
     */
    private RelativeLayout viewGroup;
    /**
     * borderSize holds pixels, not dp, and every builder reads it when padding a cell, so it must
     * be set before any builder runs.
     */
    private int borderColor, borderSize;

    /**
     * numberOfView chooses the builder, type chooses its arrangement and borderSize arrives in dp.
     * For example, numberOfView 4 with type 3 calls create4Views(3), which gives a column of three
     * cells beside one tall cell.
     */
    public GridView(Activity context, int numberOfView, int type, int borderSize, int borderColor) {
        // Inflated with no parent, so the root has no layout params until they are set two lines
        // below.
        view = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.view_gird, null);
        ivBackground = (ImageView) view.findViewById(R.id.ivBackground);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup = (RelativeLayout) view.findViewById(R.id.rlGirdRegion);
        this.context = context;
        this.borderColor = borderColor;
        // Converted before the switch because the builders pad cells with this pixel value; if it
        // were converted afterwards, the cells would be padded with the field's default of 0.
        this.borderSize = UIHelper.getPxFromDp(context, borderSize);
        // Created before any builder runs, since each builder appends to it.
        itemViews = new ArrayList<>();

        // -1 selects the RelativeLayout collage and 1 to 9 select the nested grids. Anything else,
        // including 0 and 10, falls back to one fully padded cell, and create1View ignores its
        // type argument.
        switch (numberOfView) {
            case -1:
                viewGroup.addView(createPhotoGridView(type));
                break;
            case 1:
                viewGroup.addView(create1View(type));
                break;
            case 2:
                viewGroup.addView(create2Views(type));
                break;
            case 3:
                viewGroup.addView(create3Views(type));
                break;
            case 4:
                viewGroup.addView(create4Views(type));
                break;
            case 5:
                viewGroup.addView(create5Views(type));
                break;
            case 6:
                viewGroup.addView(create6Views(type));
                break;
            case 7:
                viewGroup.addView(create7Views(type));
                break;
            case 8:
                viewGroup.addView(create8Views(type));
                break;
            case 9:
                viewGroup.addView(create9Views(type));
                break;

            default:
                viewGroup.addView(create1View(type));
                break;
        }
        // Runs last so that every cell now in itemViews gets the colour; before the switch the
        // list would still be empty.
        setBorderColor(borderColor);
    }

    /**
     * Sets each cell's addView to GONE. The whole loop is inside one try, so the first exception
     * ends it and is discarded, and the cells after that point keep their button.
     */
    public void setHideAddButton(){
        try {
            for (int i = 0; i < itemViews.size(); i++) {
                itemViews.get(i).addView.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }
    /**
     * Sets the weight on v's own LinearLayout.LayoutParams and returns v, so a builder call can be
     * wrapped inline. v's params must be LinearLayout.LayoutParams or the cast throws; every
     * builder whose result is passed here sets that type. The params object is changed in place
     * before v is added, so the parent reads the weight when it measures.
     */
    private LinearLayout createView(LinearLayout v, int weight) {
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) v.getLayoutParams();
        l.weight = weight;
        return v;
    }

    /**
     * Stacks num cells in a column, each in its own wrapper with weight 1, so they share the
     * height equally. left, top, right and bottom are flags: 0 means no padding on that outer
     * side, and anything else means borderSize. The first cell always keeps its bottom padding and
     * each later cell has top 0, so every inner edge gets one border. Example: num 3, all flags 1
     * and borderSize 4 give paddings (4,4,4,4), (4,0,4,4), (4,0,4,4). A num below 2 still yields
     * one cell, padded at the bottom even when the bottom flag is 0.
     */
    private LinearLayout createViewsVERTICAL(int left, int top, int right, int bottom, int num) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Passes pixel values or 0 to create1View, which reads them only as zero or non-zero, so
        // the result is the same as passing the flags.
        linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, borderSize, 1));

        for (int i = 1; i < num; i++) {
            linearLayout.addView(create1View(left == 0 ? 0 : borderSize, 0, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize, 1));

        }

        return linearLayout;
    }

    /**
     * The row form of createViewsVERTICAL. It places num cells side by side with weight 1; the
     * first cell always keeps its right padding and each later cell has left 0. Example: num 2,
     * flags (1,0,1,1) and borderSize 4 give (4,0,4,4) and (0,0,4,4), leaving the top open for the
     * row above to supply.
     */
    private LinearLayout createViewsHORIZONTAL(int left, int top, int right, int bottom, int num) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0 : borderSize, 1));

        for (int i = 1; i < num; i++) {
            linearLayout.addView(create1View(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize, 1));
        }
        return linearLayout;
    }

    /**
     * Builds the freely placed collage used for numberOfView -1. It reads the frame size, places
     * cells by slot with getItemView, tilts some by 15 degrees and adds them through
     * addViewManual. In a RelativeLayout a later child draws over an earlier one, so the order of
     * the addViewManual calls decides which photo overlaps which. That order is also the order of
     * the cells in itemViews.
     */
    private RelativeLayout createPhotoGridView(int type) {
        ItemView i0;
        ItemView i1;
        ItemView i2;
        ItemView i3;
        ItemView i4;
        // Both sizes are read before any cell is made, since every slot derives its size and
        // margins from them.
        int fullWidth = (DataSingletonHelper.getInstance().getPhotoFrameWidth((Activity) context));
        int fullHeight = (DataSingletonHelper.getInstance().getPhotoFrameHeight((Activity) context));
        RelativeLayout relativeLayout = new RelativeLayout(context);

        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // type picks the slots. Slots 0 to 8 are third-height cells and 9 to 17 are half-height
        // cells, each placed by position as laid out in getItemView. Any unlisted type uses slots
        // 0, 4 and 2.
        switch (type) {
            case 0:
                // Half-height cells at top left, centre and bottom right, running along a
                // diagonal.
                i0 = getItemView(9, fullWidth, fullHeight);
                i1 = getItemView(16, fullWidth, fullHeight);
                i2 = getItemView(14, fullWidth, fullHeight);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i2);

                break;

            case 1:
                // Third-height cells at top right, left middle and bottom right.
                addViewManual(relativeLayout, getItemView(3, fullWidth, fullHeight));
                addViewManual(relativeLayout, getItemView(1, fullWidth, fullHeight));
                addViewManual(relativeLayout, getItemView(5, fullWidth, fullHeight));
                break;

            case 2:
                // Two cells, at the left middle and the right middle, tilted opposite ways; i2 is
                // added first, so i0 draws over it.
                i0 = getItemView(1, fullWidth, fullHeight);
                i2 = getItemView(4, fullWidth, fullHeight);

                i0.setRotation(15);
                i2.setRotation(-15);

                addViewManual(relativeLayout, i2);
                addViewManual(relativeLayout, i0);
                break;

            case 3:
                // Top left tilted -15, top right tilted +15, and an upright centre cell added
                // last, so the centre cell draws over both.
                i0 = getItemView(0, fullWidth, fullHeight);
                i1 = getItemView(3, fullWidth, fullHeight);
                i2 = getItemView(7, fullWidth, fullHeight);

                i0.setRotation(-15);
                i1.setRotation(15);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i2);
                break;

            case 4:
                // Top left, bottom left and right middle, with the two left cells tilted opposite
                // ways.
                i0 = getItemView(0, fullWidth, fullHeight);
                i3 = getItemView(2, fullWidth, fullHeight);
                i2 = getItemView(4, fullWidth, fullHeight);

                i0.setRotation(-15);
                i3.setRotation(15);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i3);
                addViewManual(relativeLayout, i2);
                break;

            case 5:
                // The four corners tilted alternately, plus the centre. The centre is added third,
                // so it draws over the two top corners and under the two bottom ones.
                i0 = getItemView(0, fullWidth, fullHeight);
                i1 = getItemView(3, fullWidth, fullHeight);
                i2 = getItemView(7, fullWidth, fullHeight);
                i3 = getItemView(2, fullWidth, fullHeight);
                i4 = getItemView(5, fullWidth, fullHeight);

                i0.setRotation(-15);
                i1.setRotation(15);
                i3.setRotation(15);
                i4.setRotation(-15);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i2);
                addViewManual(relativeLayout, i3);
                addViewManual(relativeLayout, i4);
                break;

            case 6:
                // The same four tilted corners as type 5, without the centre cell.
                i0 = getItemView(0, fullWidth, fullHeight);
                i1 = getItemView(3, fullWidth, fullHeight);
                i3 = getItemView(2, fullWidth, fullHeight);
                i4 = getItemView(5, fullWidth, fullHeight);

                i0.setRotation(-15);
                i1.setRotation(15);
                i3.setRotation(15);
                i4.setRotation(-15);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i3);
                addViewManual(relativeLayout, i4);
                break;

            case 7:
                // The same five slots as type 5 without rotation; the centre i2 is added last, so
                // it overlaps all four corners.
                i0 = getItemView(0, fullWidth, fullHeight);
                i1 = getItemView(3, fullWidth, fullHeight);
                i2 = getItemView(7, fullWidth, fullHeight);
                i3 = getItemView(2, fullWidth, fullHeight);
                i4 = getItemView(5, fullWidth, fullHeight);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i3);
                addViewManual(relativeLayout, i4);
                addViewManual(relativeLayout, i2);

                break;

            case 8:
                // Third-height cells at top left and bottom left, plus a half-height cell at the
                // right middle.
                i0 = getItemView(0, fullWidth, fullHeight);
                i1 = getItemView(2, fullWidth, fullHeight);
                i2 = getItemView(13, fullWidth, fullHeight);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i2);
                break;

            case 9:
                // Half-height cells at bottom left, centre and top right.
                i0 = getItemView(11, fullWidth, fullHeight);
                i1 = getItemView(16, fullWidth, fullHeight);
                i2 = getItemView(12, fullWidth, fullHeight);

                addViewManual(relativeLayout, i0);
                addViewManual(relativeLayout, i1);
                addViewManual(relativeLayout, i2);
                break;

            default:
                // Top left, right middle and bottom left, none tilted.
                addViewManual(relativeLayout, getItemView(0, fullWidth, fullHeight));
                addViewManual(relativeLayout, getItemView(4, fullWidth, fullHeight));
                addViewManual(relativeLayout, getItemView(2, fullWidth, fullHeight));
                break;

        }

        return relativeLayout;
    }

    /**
     * Keeps itemViews and the layout's children in the same order; every collage cell has to pass
     * through here to be reached later by the border and colour methods.
     */
    private void addViewManual(RelativeLayout relativeLayout, ItemView itemView) {
        itemViews.add(itemView);
        relativeLayout.addView(itemView);
    }

    /**
     * Makes one fixed-size cell and positions it with RelativeLayout rules. Slots 0 to 8 are
     * fullWidth/3 by fullHeight/3, and 9 to 17 are fullWidth/3 by fullHeight/2. Both ranges use
     * the same nine positions in the same order: top left, left middle, bottom left, top right,
     * right middle, bottom right, top centre, centre, bottom centre. Every margin, including top
     * and bottom, is fullWidth/20. Example: a 1080 by 1440 frame makes slot 4 a 360 by 480 cell at
     * the right middle with 54 px margins, and slot 13 a 360 by 720 cell.
     */
    private ItemView getItemView(int slot, int fullWidth, int fullHeight) {
        ItemView itemView;
        RelativeLayout.LayoutParams lp;
        switch (slot) {
            case 0:
                // Sizes use integer division, so a width of 1000 gives 333. The borderSize padding
                // takes its space from inside that size.
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                // Copies width and height from the cell's current params into RelativeLayout
                // params so that position rules can be added; the margins are set right after.
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                // No rule is added, so the cell sits at the parent's top left, inset by its
                // margins.
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 1:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                // CENTER_VERTICAL alone keeps the cell on the left edge, halfway down.
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 2:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                itemView.setLayoutParams(lp);
                break;

            case 3:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                // The order of addRule and setMargins does not matter here, because each sets a
                // separate part of the params.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 4:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);

                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 5:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 6:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 7:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 8:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 3, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;
            case 9:
                // From slot 9 on, the height is fullHeight/2, and the positions repeat those of
                // slots 0 to 8.
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 10:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 11:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 12:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 13:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);

                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 14:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 15:

                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                itemView.setLayoutParams(lp);
                break;

            case 16:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            case 17:
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 2, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(fullWidth / 20, fullWidth / 20, fullWidth / 20, fullWidth / 20);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                itemView.setLayoutParams(lp);
                break;

            default:
                // Any other slot gets a quarter-height cell with fixed raw pixel margins, 50 left
                // and 100 top, which do not scale with the frame.
                itemView = new ItemView(context, fullWidth / 3, fullHeight / 4, -1);
                itemView.setPadding(borderSize, borderSize, borderSize, borderSize);
                lp = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                lp.setMargins(50, 100, 0, 0);
                itemView.setLayoutParams(lp);
                break;

        }

        return itemView;
    }

    /**
     * Ratios passed to ItemView as the last constructor argument by create2Views and create3Views.
     * They start at 1; create2Views(int) overwrites ratio1 or ratio2 with 2 in place, and the new
     * value stays on this object.
     */
    int ratio1 = 1, ratio2 = 1, ratio3 = 1;

    /**
     * Used wherever a standalone cell needs padding on all four sides, as in create7Views types 4,
     * 5, 10, 11 and 16 and in create2Views type 4.
     */
    private LinearLayout create1View(int type) {        //CHỈ LÀ BIẾN CHO VUI (NHƯNG ĐỂ Ý), KO CÓ ĐỤNG TỚI
        return create1View(1, 1, 1, 1);
    }

    /**
     * The cell fills a wrapper LinearLayout, and the wrapper is returned rather than the cell, so
     * callers set weights on the wrapper; the cell itself is registered in itemViews here.
     */
    private LinearLayout create1View(int left, int top, int right, int bottom) { //Chỉ vẽ 1 view, có padding [left, top, right, bottom] param == 1/0
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ItemView itemView;
        itemView = new ItemView(context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, -1);
        itemView.setPadding(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize);
        itemViews.add(itemView);
        linearLayout.addView(itemView);
        return linearLayout;
    }
    /**
     * The same cell, with a weight on the wrapper's params. Because create1View reads its
     * arguments only as zero or non-zero, callers pass either flags or values already converted to
     * borderSize.
     */
    private LinearLayout create1View(int left, int top, int right, int bottom, int weight) { //Chỉ vẽ 1 view, có padding [left, top, right, bottom] param == 1/0
        LinearLayout v = create1View(left, top, right, bottom);
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) v.getLayoutParams();
        l.weight = weight;
        return v;
    }
    /**
     * Type 4 inflates R.layout.test and puts one fully padded cell into each of llRoot and
     * llChild. Every other type is remapped and handed to create2Views(type, ratio1, ratio2).
     * Types 0 and 1 pass unchanged and give a 1:1 pair, stacked for 0 and side by side for 1. Type
     * 2 becomes a stacked pair with ratio1 set to 2. Type 3 and anything above 4 become a stacked
     * pair with ratio2 set to 2. Negative types pass unchanged and, since they are not 0, give a
     * side-by-side pair.
     */
    private LinearLayout create2Views(int type) {
        LinearLayout linearLayout;

        if (type == 4) {

            linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Inflated without a parent, so its root params are replaced on the next line with
            // MATCH_PARENT.
            View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.test, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout llRoot = (LinearLayout) v.findViewById(R.id.llRoot);
            LinearLayout llChild = (LinearLayout) v.findViewById(R.id.llChild);

            llRoot.addView(create1View(0));
            llChild.addView(create1View(0));

            linearLayout.addView(v);

        } else {
            if (type == 2) {
                type = 0;
                ratio1 = 2;
            } else if (type > 2) {
                type = 0;
                ratio2 = 2;
            }
            // Passes the fields rather than literals, so any ratio set just above is what reaches
            // the cells.
            linearLayout = create2Views(type, ratio1, ratio2);
        }

        return linearLayout;
    }


    /**
     * Puts two cells directly into one LinearLayout, without wrappers. Type 0 stacks them (full
     * width, zero height) and any other type places them side by side (zero width, full height).
     * The size along the axis is left to the ratio given to ItemView. The second cell drops its
     * top padding when stacked, or its left padding when side by side, so the shared edge gets one
     * borderSize rather than two.
     */
    private LinearLayout create2Views(int type, int ratio1, int ratio2) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // itemView1 tests type == 0 for its height and itemView2 tests type != 0, but both come
        // out as 0 along the stacking axis and MATCH_PARENT across it.
        ItemView itemView1 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio1);
        itemViews.add(itemView1);
        ItemView itemView2 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, type != 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, ratio2);
        itemViews.add(itemView2);

        itemView1.setPadding(borderSize, borderSize, borderSize, borderSize);
        itemView2.setPadding(type == 0 ? borderSize : 0, type == 0 ? 0 : borderSize, borderSize, borderSize);
        linearLayout.setOrientation(type == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        linearLayout.addView(itemView1);
        linearLayout.addView(itemView2);
        return linearLayout;
    }

    /**
     * Both cells have zero width and ratio 1. The first always keeps its right padding and the
     * second has left 0, so the middle edge is one border wide. Example: (1,0,1,1) with borderSize
     * 4 gives (4,0,4,4) and (0,0,4,4).
     */
    private LinearLayout create2Views(int left, int top, int right, int bottom) {  //Vẽ 2 view, 1 bên trái 1 bên phải, có padding [left, top, right, bottom] param == 1/0
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ItemView itemView1 = new ItemView(context, 0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        ItemView itemView2 = new ItemView(context, 0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

        itemViews.add(itemView1);
        itemViews.add(itemView2);

        itemView1.setPadding(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0 : borderSize);
        itemView2.setPadding(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize);

        linearLayout.addView(itemView1);
        linearLayout.addView(itemView2);
        return linearLayout;
    }

    /**
     * Gives the same result as createViewsVERTICAL with num 2: the upper cell always keeps its
     * bottom padding and the lower cell has top 0.
     */
    private LinearLayout create2ViewsVERTICAL(int left, int top, int right, int bottom) {    //Chỉ vẽ 2 view (1 trên và 1 dưới), có padding [left, top, right, bottom] param == 1/0
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, borderSize, 1));
        linearLayout.addView(create1View(left == 0 ? 0 : borderSize, 0, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize, 1));
        return linearLayout;
    }

    /**
     * Gives the same result as createViewsHORIZONTAL with num 2, with wrappers of weight 1.
     */
    private LinearLayout create2ViewsHORIZONTAL(int left, int top, int right, int bottom) { //Chỉ vẽ 2 view (1 trái và 1 phải) có padding [left, top, right, bottom] param == 1/0
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0 : borderSize, 1));
        linearLayout.addView(create1View(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize, 1));

        return linearLayout;
    }

    /**
     * Types 0 and 1, and negatives, give three equal cells: stacked for 0, side by side otherwise.
     * From type 2 on, a single cell and a pair share the space 1:1. Types 2 and 3 stack them with
     * the pair side by side; types 4 and up place them side by side with the pair stacked. Odd
     * types put the single first and even types put the pair first. Example: type 2 gives two
     * cells on top and one wide cell below, and type 5 gives one tall cell on the left with two
     * stacked cells on the right.
     */
    private LinearLayout create3Views(int type) {
        LinearLayout linearLayout;
        if (type < 2) {
            // create2Views(int), the only method that changes the ratio fields, is called only
            // from the constructor in place of this method, so all three ratios are 1 here.
            linearLayout = create3Views(type, ratio1, ratio2, ratio3);

        } else {
            linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(type < 4 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

            // The single cell drops its padding on the side that faces the pair: left for type 4,
            // top for 2, right for 5 and bottom for 3. The pair keeps all its outer padding, so
            // the joint has one border.
            LinearLayout l1 = create1View(type == 4 ? 0 : borderSize, type == 2 ? 0 : borderSize, type == 5 ? 0 : borderSize, type == 3 ? 0 : borderSize);
            // type < 4 ? 1 : 0 makes the pair side by side inside a stacked layout, and stacked
            // inside a side-by-side layout.
            LinearLayout l2 = create2Views(type < 4 ? 1 : 0, 1, 1);
            ((LinearLayout.LayoutParams) l1.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) l2.getLayoutParams()).weight = 1;
            linearLayout.addView(l1);
            // Index 1 appends the pair after the single cell; index 0 inserts it before.
            linearLayout.addView(l2, type % 2 != 0 ? 1 : 0);
        }
        return linearLayout;
    }

    /**
     * The three-cell form of create2Views(type, ratio1, ratio2). It chooses the axis the same way,
     * and the second and third cells each drop their leading padding, so every inner edge has one
     * border.
     */
    private LinearLayout create3Views(int type, int ratio1, int ratio2, int ratio3) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ItemView itemView1 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio1);
        itemViews.add(itemView1);
        ItemView itemView2 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio2);
        itemViews.add(itemView2);
        ItemView itemView3 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, type != 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, ratio3);
        itemViews.add(itemView3);

        itemView1.setPadding(borderSize, borderSize, borderSize, borderSize);
        itemView2.setPadding(type == 0 ? borderSize : 0, type == 0 ? 0 : borderSize, borderSize, borderSize);
        itemView3.setPadding(type == 0 ? borderSize : 0, type == 0 ? 0 : borderSize, borderSize, borderSize);
        linearLayout.setOrientation(type == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        linearLayout.addView(itemView1);
        linearLayout.addView(itemView2);
        linearLayout.addView(itemView3);
        return linearLayout;

    }

    /**
     * Builds four cells as two parts of weight 1, in a stacked layout unless a type switches it to
     * side by side. Type 0, and any type not handled below (7 and up, or negatives), gives a 2 by
     * 2 grid. Type 1 is a row of three over one wide cell, and 2 is the reverse. Type 3 is a
     * column of three beside one tall cell, and 4 is the reverse. Type 5 is four cells in a row
     * and 6 is four in a column.
     */
    private LinearLayout create4Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout item1, item2;
        if (type == 0) {
            item1 = create2Views(1, 1, 1, 1);
            // The second row passes top flag 0 because the first row's bottom padding already
            // covers the shared edge.
            item2 = create2Views(1, 0, 1, 1);
        } else if (type == 1) {

            item1 = create3Views(1, 1, 1, 1);
            // Pixel values read as flags: top is 0 under the row of three.
            item2 = create1View(borderSize, 0, borderSize, borderSize);
        } else if (type == 2) {
            item1 = create1View(borderSize, borderSize, borderSize, 0);
            item2 = create3Views(1, 1, 1, 1);

        } else if (type == 3) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            item1 = create3Views(0, 1, 1, 1);
            item2 = create1View(0, borderSize, borderSize, borderSize);
        } else if (type == 4) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            item1 = create1View(borderSize, borderSize, 0, borderSize);
            item2 = create3Views(0, 1, 1, 1);
        } else {
            if (type == 5 || type == 6) {
                linearLayout.setOrientation(type == 5 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

                // The first cell is fully padded and the other three drop their left padding (type
                // 5) or top padding (type 6); all have weight 1. These types return here because
                // they add cells directly instead of through item1 and item2.
                linearLayout.addView(create1View(1, 1, 1, 1, 1));
                linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
                linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
                linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
                return linearLayout;
            } else {
                item1 = create2Views(1, 1, 1, 1);
                item2 = create2Views(1, 0, 1, 1);
            }
        }

        // Both parts come from builders that set LinearLayout.LayoutParams, so the casts hold, and
        // a weight of 1 each splits the space evenly.
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) item1.getLayoutParams();
        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) item2.getLayoutParams();

        l1.weight = 1;
        l2.weight = 1;

        linearLayout.addView(item1);
        linearLayout.addView(item2);

        return linearLayout;
    }

    /**
     * Builds five cells as two parts of weight 1, stacked for types 0 to 5 and side by side for 6
     * to 11; each odd type reverses the type before it. Type 0 is one cell over a row of four; 2
     * is a pair over three across; 4 is a stacked pair over three across; 6 is one cell beside a
     * column of four; 8 is a stacked pair beside three stacked; 10 is a side-by-side pair beside
     * three stacked. Any other type adds nothing, which leaves itemViews empty.
     */
    private LinearLayout create5Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (type < 6) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        if (type == 0) {
            // Where two parts meet, exactly one of them pads the shared edge; here the single cell
            // leaves its bottom open because the row below pads its own top.
            linearLayout.addView(createView(create1View(1, 1, 1, 0), 1));
            linearLayout.addView(createView(create4Views(5), 1));

        } else if (type == 1) {
            linearLayout.addView(createView(create4Views(5), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));

        } else if (type == 2) {
            linearLayout.addView(createView(create2ViewsHORIZONTAL(1, 1, 1, 0), 1));
            // create3Views(1) places three cells side by side.
            linearLayout.addView(createView(create3Views(1), 1));

        } else if (type == 3) {
            linearLayout.addView(createView(create3Views(1), 1));
            linearLayout.addView(createView(create2ViewsHORIZONTAL(1, 0, 1, 1), 1));

        } else if (type == 4) {
            linearLayout.addView(createView(create2ViewsVERTICAL(1, 1, 1, 0), 1));
            linearLayout.addView(createView(create3Views(1), 1));

        } else if (type == 5) {
            linearLayout.addView(createView(create3Views(1), 1));
            linearLayout.addView(createView(create2ViewsVERTICAL(1, 0, 1, 1), 1));

        } else if (type == 6) {
            linearLayout.addView(createView(create1View(1, 1, 0, 1), 1));
            linearLayout.addView(createView(create4Views(6), 1));

        } else if (type == 7) {
            linearLayout.addView(createView(create4Views(6), 1));
            linearLayout.addView(createView(create1View(0, 1, 1, 1), 1));

        } else if (type == 8) {
            linearLayout.addView(createView(create2ViewsVERTICAL(1, 1, 0, 1), 1));
            // create3Views(0) stacks three cells.
            linearLayout.addView(createView(create3Views(0), 1));

        } else if (type == 9) {
            linearLayout.addView(createView(create3Views(0), 1));
            linearLayout.addView(createView(create2ViewsVERTICAL(0, 1, 1, 1), 1));

        } else if (type == 10) {
            linearLayout.addView(createView(create2ViewsHORIZONTAL(1, 1, 0, 1), 1));
            linearLayout.addView(createView(create3Views(0), 1));

        } else if (type == 11) {
            linearLayout.addView(createView(create3Views(0), 1));
            linearLayout.addView(createView(create2ViewsHORIZONTAL(0, 1, 1, 1), 1));

        }
        return linearLayout;
    }

    /**
     * Builds six cells, always as two stacked parts of weight 1; each odd type from 1 reverses the
     * type before it. Type 0 is a pair over a row of four; 2 is two rows of three; 3 is a row of
     * five over one wide cell, and 4 the reverse; 5 is two stacked cells over a row of four; 7 is
     * the create3Views(2) block (two over one) over a row of three; 9 is the create4Views(1) block
     * (three over one) over a row of two. Any other type adds no cells.
     */
    private LinearLayout create6Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (type == 0) {
            linearLayout.addView(createView(create2ViewsHORIZONTAL(1, 1, 1, 0), 1));
            linearLayout.addView(createView(create4Views(5), 1));

        } else if (type == 1) {
            linearLayout.addView(createView(create4Views(5), 1));
            linearLayout.addView(createView(create2ViewsHORIZONTAL(1, 0, 1, 1), 1));

        } else if (type == 2) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 3) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 5), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));

        } else if (type == 4) {
            linearLayout.addView(createView(create1View(1, 1, 1, 0), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 5), 1));

        } else if (type == 5) {
            linearLayout.addView(createView(create2ViewsVERTICAL(1, 1, 1, 0), 1));
            linearLayout.addView(createView(create4Views(5), 1));

        } else if (type == 6) {
            linearLayout.addView(createView(create4Views(5), 1));
            linearLayout.addView(createView(create2ViewsVERTICAL(1, 0, 1, 1), 1));

        } else if (type == 7) {
            linearLayout.addView(createView(create3Views(2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 8) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 0, 3), 1));
            linearLayout.addView(createView(create3Views(2), 1));

        } else if (type == 9) {
            linearLayout.addView(createView(create4Views(1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));

        } else if (type == 10) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 0, 2), 1));
            linearLayout.addView(createView(create4Views(1), 1));

        }
        return linearLayout;
    }

    /**
     * Builds seven cells. Type 0 is a row of three over a row of four, and 1 the reverse; 2 is a
     * column of three beside a column of four, and 3 the reverse. Types 4 to 9 stack rows of 1, 2
     * and 4 cells in all six orders, and 10 to 15 arrange columns of the same sizes in the same
     * orders. Types 16 to 18 stack one wide cell and two rows of three, with the single cell
     * first, in the middle or last. Any other type adds no cells.
     */
    private LinearLayout create7Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        if (type == 0) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 0, 3), 1));
            linearLayout.addView(createView(create4Views(5), 1));

        } else if (type == 1) {
            linearLayout.addView(createView(create4Views(5), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 2) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 0, 1, 3), 1));
            linearLayout.addView(createView(create4Views(6), 1));

        } else if (type == 3) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(create4Views(6), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 3), 1));

        } else if (type == 4) {
            // create1View(0) pads all four sides, so the row below passes top flag 0.
            linearLayout.addView(createView(create1View(0), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 5) {
            linearLayout.addView(createView(create1View(0), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));

        } else if (type == 6) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 7) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));

        } else if (type == 8) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));

        } else if (type == 9) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));

        } else if (type == 10) {
            // The column types switch to side by side before adding, and each column after the
            // first passes left flag 0.
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(create1View(0), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 4), 1));

        } else if (type == 11) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(create1View(0), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 2), 1));

        } else if (type == 12) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(create1View(0, 1, 1, 1), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 4), 1));

        } else if (type == 13) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(create1View(0, 1, 1, 1), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 2), 1));

        } else if (type == 14) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(create1View(0, 1, 1, 1), 1));

        } else if (type == 15) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(create1View(0, 1, 1, 1), 1));

        } else if (type == 16) {
            linearLayout.addView(createView(create1View(0), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 17) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 18) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
            linearLayout.addView(createView(create1View(1, 0, 1, 1), 1));

        }
        return linearLayout;
    }

    /**
     * Builds eight cells. Type 0 is two rows of four and type 1 is two columns of four. Types 2 to
     * 8 stack three rows whose counts are 3,1,4; 1,3,4; 1,4,3; 2,2,4; 2,4,2; 2,3,3; and 3,4,1. A
     * row with num 1 is one wide cell. Any other type adds no cells.
     */
    private LinearLayout create8Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        if (type == 0) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 1) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(createView(createViewsVERTICAL(1, 1, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsVERTICAL(0, 1, 1, 1, 4), 1));

        } else if (type == 2) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 3) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 4) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 1), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 5) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));

        } else if (type == 6) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 2), 1));

        } else if (type == 7) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 2), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));

        } else if (type == 8) {
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 4), 1));
            linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 1), 1));
        }
        return linearLayout;
    }

    /**
     * Builds a 3 by 3 grid whatever the type value. Only the first row pads its top; the rows
     * below rely on the row above for the shared edge.
     */
    private LinearLayout create9Views(int type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(createView(createViewsHORIZONTAL(1, 1, 1, 1, 3), 1));
        linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
        linearLayout.addView(createView(createViewsHORIZONTAL(1, 0, 1, 1, 3), 1));
        return linearLayout;
    }

    /**
     * The value is in dp; existing cells and cells created later both get it in pixels.
     */
    public void setBorderSize(int value) {//set Size Border
        // Each cell in itemViews gets the pixel value through its own setBorderSize; the padding
        // set when the cells were built is not changed here.
        borderSize = UIHelper.getPxFromDp(context, value);
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setBorderSize(borderSize);
        }
    }

    /**
     * Sets the background of every registered cell to the colour and invalidates each one so it
     * redraws; the borderColor field is not written here.
     */
    public void setBorderColor(int value) {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setBackgroundColor(value);
            itemViews.get(i).invalidate();
        }
    }

    /**
     * Picasso loads the image asynchronously and puts it into ivBackground when it is ready; the
     * scale type set right after belongs to the view, so it still applies to that image.
     */
    public void setBackgroundImage(String uri, ImageView.ScaleType scaleType) {
        Picasso.with(context).load(uri).into(ivBackground);
        ivBackground.setScaleType(scaleType);
        ivBackground.invalidate();
    }


}
