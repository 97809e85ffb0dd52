/*
 * Builds a photo-collage frame: a RelativeLayout holding one to four ItemView cells arranged by a
 * layout type, with padding on each cell acting as the border. The constructor picks a builder by
 * cell count, each builder nests LinearLayouts and weighted ItemViews, and every cell created is
 * appended to itemViews so later calls can update all cells at once. Where two cells meet, one of
 * them drops its padding on that edge, so inner gaps match the outer border width. The ratio
 * fields are shared state that the two-cell builder may change before it builds.
 */
package pixel.photo.pro.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.UIHelper;

public class PhotoGridView {
	/**
	 * Weights for the cells of a two- or three-cell strip; all start at 1, and create2Views(int)
	 * sets ratio1 to 2 for type 2 and ratio2 to 2 for types above 2 other than 4.
	 */
	int ratio1 = 1, ratio2 = 1, ratio3 = 1;
	private Context context;
	public RelativeLayout view;
	/**
	 * Border width in pixels, converted from dp; the builders read it, so it must be set before
	 * any of them runs.
	 */
	private int borderSize;
	/**
	 * Every cell in creation order, which can differ from on-screen order: in create3Views(int)
	 * with type 2 the single cell is created first, but the pair is inserted above it.
	 */
	public List<ItemView> itemViews;

	public PhotoGridView(Activity context, int numberOfView, int type, int borderSize, int borderColor) {
		this.context = context;
		this.borderSize = UIHelper.getPxFromDp(context, borderSize);
		// Created before the builders run because each of them appends its cells here.
		itemViews = new ArrayList<>();
		this.view = new RelativeLayout(context);
		// numberOfView picks the cell count, and any value outside 1 to 4 falls back to a single
		// cell; type then selects the arrangement within that count.
		switch (numberOfView) {
		case 1:
			this.view.addView(create1View(type));
			break;
		case 2:
			this.view.addView(create2Views(type));
			break;
		case 3:
			this.view.addView(create3Views(type));
			break;
		case 4:
			this.view.addView(create4Views(type));
			break;
		default:
			this.view.addView(create1View(type));
			break;
		}
		// Set on the container behind all cells; setBorderColor changes the same property later.
		this.view.setBackgroundColor(borderColor);
	}

	/**
	 * Hides the add control on each cell; an exception from any cell ends the loop silently,
	 * leaving the remaining cells unchanged.
	 */
	public void setHideAddButton() {
		try {
			for (int i = 0; i < itemViews.size(); i++) {
				this.itemViews.get(i).addView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Changes the weight on the layout's existing params in place and returns the same layout; the
	 * params must already be LinearLayout.LayoutParams or the cast throws.
	 */
	private LinearLayout createView(LinearLayout linearLayout, int weight) {
		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		l.weight = weight;
		return linearLayout;
	}

	/**
	 * Builds a vertical column of num cells with weight 1 each, treating nonzero
	 * left/top/right/bottom as flags for the outer edges. Each cell after the first has no top
	 * padding, so every inner gap is one border wide; with num 3 the paddings run full, then
	 * top-less, then top-less.
	 */
	private LinearLayout createViewsVERTICAL(int left, int top, int right, int bottom, int num) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize,
				borderSize, 1));
		for (int i = 1; i < num; i++) {
			linearLayout.addView(create1View(left == 0 ? 0 : borderSize, 0, right == 0 ? 0 : borderSize, bottom == 0 ? 0
					: borderSize, 1));
		}
		return linearLayout;
	}

	/**
	 * Horizontal counterpart: the first cell always keeps its right padding and later cells drop
	 * their left padding, so neighbours share a single border-width gap.
	 */
	private LinearLayout createViewsHORIZONTAL(int left, int top, int right, int bottom, int num) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0
				: borderSize, 1));
		for (int i = 1; i < num; i++) {
			linearLayout.addView(create1View(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0
					: borderSize, 1));
		}
		return linearLayout;
	}

	/**
	 * Wraps one ItemView in a full-size LinearLayout and registers it in itemViews. Each side's
	 * padding is borderSize when its argument is nonzero and 0 otherwise, so callers may pass 1 or
	 * borderSize itself as the flag.
	 */
	private LinearLayout create1View(int left, int top, int right, int bottom) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ItemView itemView = new ItemView(context, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, -1f);
		itemView.setPadding(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize,
				bottom == 0 ? 0 : borderSize);
		itemViews.add(itemView);
		linearLayout.addView(itemView);
		return linearLayout;
	}
	
	/**
	 * Same as the four-argument form, but also gives the wrapper a weight so it shares space with
	 * its siblings.
	 */
	private LinearLayout create1View(int left, int top, int right, int bottom, int weight) {
		LinearLayout linearLayout = create1View(left, top, right, bottom);
		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		l.weight = weight;
		return linearLayout;
	}

	/**
	 * Always gives the cell padding on all four sides, whatever num is.
	 */
	private LinearLayout create1View(int num) {
		return create1View(1, 1, 1, 1);
	}

	/**
	 * Two-cell entry point. Type 4 inflates R.layout.test and puts one full-border cell into each
	 * of its llRoot and llChild containers. Type 0 stacks two equal cells and type 1 places them
	 * side by side. Type 2 stacks them with the top cell weighted 2, giving it two thirds of the
	 * height, and types above 2 stack them with the bottom cell weighted 2.
	 */
	private LinearLayout create2Views(int type) {
		LinearLayout layout;
		if (type == 4) {
			layout = new LinearLayout(context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.test, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			LinearLayout llChild = (LinearLayout) view.findViewById(R.id.llChild);
			llRoot.addView(create1View(0));
			llChild.addView(create1View(0));
			layout.addView(view);
		} else {
			if (type == 2) {
				// Both weighted variants are rewritten to type 0, so they always come out
				// vertical.
				type = 0;
				ratio1 = 2;
			} else if (type > 2) {
				type = 0;
				ratio2 = 2;
			}
			layout = create2Views(type, ratio1, ratio2);
		}
		return layout;
	}

	/**
	 * Type 0 gives a vertical stack (full width, zero height) and anything else a horizontal row
	 * (zero width, full height), so the weights alone split the space. The first cell has full
	 * padding; the second drops the edge it shares with the first, top when vertical and left when
	 * horizontal.
	 */
	private LinearLayout create2Views(int type, int ratio1, int ratio2) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ItemView itemView1 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio1);
		itemViews.add(itemView1);
		ItemView itemView2 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				type != 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, ratio2);
		itemViews.add(itemView2);
		itemView1.setPadding(borderSize, borderSize, borderSize, borderSize);
		itemView2.setPadding(type == 0 ? borderSize : 0, type == 0 ? 0 : borderSize, borderSize, borderSize);
		linearLayout.setOrientation(type == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		linearLayout.addView(itemView1);
		linearLayout.addView(itemView2);
		return linearLayout;
	}

	/**
	 * Side-by-side pair with equal weights, using outer-edge flags as create1View does; the first
	 * cell always keeps its right padding and the second has none on its left.
	 */
	private LinearLayout create2Views(int left, int top, int right, int bottom) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		ItemView itemView1 = new ItemView(context, 0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		ItemView itemView2 = new ItemView(context, 0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		itemViews.add(itemView1);
		itemViews.add(itemView2);
		itemView1.setPadding(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0
				: borderSize);
		itemView2.setPadding(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0 : borderSize);
		linearLayout.addView(itemView1);
		linearLayout.addView(itemView2);
		return linearLayout;
	}

	/**
	 * Two weighted single-cell wrappers stacked vertically; the upper one always keeps its bottom
	 * padding and the lower one has none on top.
	 */
	private LinearLayout create2ViewsVERTICAL(int left, int top, int right, int bottom) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, right == 0 ? 0
				: borderSize, borderSize, 1));
		linearLayout.addView(create1View(left == 0 ? 0 : borderSize, 0, right == 0 ? 0 : borderSize, bottom == 0 ? 0
				: borderSize, 1));
		return linearLayout;
	}

	/**
	 * Same pairing laid out horizontally, with the shared gap coming from the left cell's right
	 * padding.
	 */
	private LinearLayout create2ViewsHORIZONTAL(int left, int top, int right, int bottom) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(create1View(left == 0 ? 0 : borderSize, top == 0 ? 0 : borderSize, borderSize, bottom == 0 ? 0
				: borderSize, 1));
		linearLayout.addView(create1View(0, top == 0 ? 0 : borderSize, right == 0 ? 0 : borderSize, bottom == 0 ? 0
				: borderSize, 1));
		return linearLayout;
	}

	/**
	 * Three-cell entry point. Types 0 and 1 give an even vertical or horizontal strip. Types 2 to
	 * 5 combine one full-size cell with a pair: 2 and 3 stack them vertically around a
	 * side-by-side pair, and 4 and 5 set them in a row beside a stacked pair. The single cell
	 * drops the padding on the edge touching the pair: top for 2, bottom for 3, left for 4, right
	 * for 5.
	 */
	private LinearLayout create3Views(int type) {
		LinearLayout linearLayout;
		if (type < 2) {
			linearLayout = create3Views(type, ratio1, ratio2, ratio3);
		} else {
			linearLayout = new LinearLayout(context);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			linearLayout.setOrientation(type < 4 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
			LinearLayout l1 = create1View(type == 4 ? 0 : borderSize, type == 2 ? 0 : borderSize, type == 5 ? 0
					: borderSize, type == 3 ? 0 : borderSize);
			// This resolves to the three-argument create2Views, so the pair is horizontal (type 1)
			// under a vertical parent and vertical (type 0) under a horizontal one, with equal
			// weights.
			LinearLayout l2 = create2Views(type < 4 ? 1 : 0, 1, 1);
			((LinearLayout.LayoutParams) l1.getLayoutParams()).weight = 1;
			((LinearLayout.LayoutParams) l2.getLayoutParams()).weight = 1;
			linearLayout.addView(l1);
			// Odd types put the pair after the single cell and even types before it; type 2, for
			// example, inserts the pair at index 0, above the single cell whose top padding was
			// dropped.
			linearLayout.addView(l2, type % 2 != 0 ? 1 : 0);
		}
		return linearLayout;
	}
	
	/**
	 * Three weighted cells in one strip, vertical for type 0 and horizontal otherwise; as in the
	 * two-cell version, only the first cell has a leading-edge border, so every gap is one border
	 * wide.
	 */
	private LinearLayout create3Views(int type, int ratio1, int ratio2, int ratio3) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ItemView itemView1 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio1);
		itemViews.add(itemView1);
		ItemView itemView2 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				type == 0 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, ratio2);
		itemViews.add(itemView2);
		ItemView itemView3 = new ItemView(context, type == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				type != 0 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, ratio3);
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
	 * Four-cell layouts. Most types split the space into two equal halves, each holding a pair, a
	 * strip of three or a single cell, and the lower or right half drops its padding on the shared
	 * edge. Type 0 and any type above 6 give a 2x2 grid, 1 and 2 put a row of three above or below
	 * one wide cell, and 3 and 4 put a column of three left or right of one tall cell.
	 */
	private LinearLayout create4Views(int type) {
		LinearLayout.LayoutParams l1, l2;
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout item1;
		LinearLayout item2;
		if (type == 0) {// 2->2
			item1 = create2Views(1, 1, 1, 1);
			item2 = create2Views(1, 0, 1, 1);
		} else if (type == 1) {// 3-1
			item1 = create3Views(1, 1, 1, 1);
			item2 = create1View(borderSize, 0, borderSize, borderSize);
		} else if (type == 2) {// 1-3
			item1 = create1View(borderSize, borderSize, borderSize, 0);
			item2 = create3Views(1, 1, 1, 1);
		} else if (type == 3) {// 3->1
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			item1 = create3Views(0, 1, 1, 1);
			item2 = create1View(0, borderSize, borderSize, borderSize);
		} else if (type == 4) {// 1->3
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			item1 = create1View(borderSize, borderSize, 0, borderSize);
			item2 = create3Views(0, 1, 1, 1);
		} else if (type == 5 || type == 6) {
			// type == 5 => horizontal, type == 6 => vertical
			linearLayout.setOrientation(type == 5 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			// Types 5 and 6 build four equal cells in one row or column directly, and only the
			// first keeps its leading edge; they return early because the weighted create1View has
			// already set each weight.
			linearLayout.addView(create1View(1, 1, 1, 1, 1));
			linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
			linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
			linearLayout.addView(create1View(type == 5 ? 0 : 1, type == 6 ? 0 : 1, 1, 1, 1));
			return linearLayout;
		} else {// 2-2
			item1 = create2Views(1, 1, 1, 1);
			item2 = create2Views(1, 0, 1, 1);
		}
		// Equal weights make the two halves share the space evenly.
		l1 = (LinearLayout.LayoutParams) item1.getLayoutParams();
		l2 = (LinearLayout.LayoutParams) item2.getLayoutParams();
		l1.weight = 1;
		l2.weight = 1;
		linearLayout.addView(item1);
		linearLayout.addView(item2);
		return linearLayout;
	}

	/**
	 * Stores the new size converted to pixels, then passes the argument as given to each existing
	 * cell's own setBorderSize.
	 */
	public void setBorderSize(int borderSize) {
		this.borderSize = UIHelper.getPxFromDp(context, borderSize);
		for (int i = 0; i < this.itemViews.size(); i++) {
			this.itemViews.get(i).setBorderSize(borderSize);
		}
	}

	public void setBorderColor(int borderColor) {
		view.setBackgroundColor(borderColor);
		// invalidate redraws with the new color, and requestLayout also schedules a fresh layout
		// pass.
		view.invalidate();
		view.requestLayout();
	}
}
