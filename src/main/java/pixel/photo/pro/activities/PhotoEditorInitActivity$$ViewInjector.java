/*
 * Binds fifteen views of the activity's layout to the same-named fields of a
 * PhotoEditorInitActivity target, and clears them again. inject looks up each id in source and
 * casts it to the field's declared type. reset sets exactly those fields back to null. Both
 * methods list the same fields, so a field added to one needs the same change in the other.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mobeta.android.dslv.DragSortListView;

import pixel.photo.pro.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoEditorInitActivity$$ViewInjector<T extends PhotoEditorInitActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each id must be present in source. The quoted field description is the text the finder
		// uses to name the field when a lookup or cast fails, so it should match the field name.
		target.rlScreen = finder.castView((View) finder.findRequiredView(source, R.id.rlScreen, "field 'rlScreen'"), R.id.rlScreen, "field 'rlScreen'");
		target.ivBackgroundImage = finder.castView((View) finder.findRequiredView(source, R.id.ivBackgroundImage, "field 'ivBackgroundImage'"), R.id.ivBackgroundImage, "field 'ivBackgroundImage'");
		target.rlLayer = finder.castView((View) finder.findRequiredView(source, R.id.rlLayer, "field 'rlLayer'"), R.id.rlLayer, "field 'rlLayer'");
		target.ivFrame = finder.castView((View) finder.findRequiredView(source, R.id.ivFrame, "field 'ivFrame'"), R.id.ivFrame, "field 'ivFrame'");
		target.ivOverlay = finder.castView((View) finder.findRequiredView(source, R.id.ivOverlay, "field 'ivOverlay'"), R.id.ivOverlay, "field 'ivOverlay'");
		target.rlPhotoFrame = finder.castView((View) finder.findRequiredView(source, R.id.rlPhotoFrame, "field 'rlPhotoFrame'"), R.id.rlPhotoFrame, "field 'rlPhotoFrame'");
		target.llTools = finder.castView((View) finder.findRequiredView(source, R.id.llTools, "field 'llTools'"), R.id.llTools, "field 'llTools'");
		target.llToolLayers = finder.castView((View) finder.findRequiredView(source, R.id.llToolLayers, "field 'llToolLayers'"), R.id.llToolLayers, "field 'llToolLayers'");
		target.llToolBackgroundImage = finder.castView((View) finder.findRequiredView(source, R.id.llToolBackgroundImage, "field 'llToolBackgroundImage'"), R.id.llToolBackgroundImage, "field 'llToolBackgroundImage'");
		target.llToolOverlay = finder.castView((View) finder.findRequiredView(source, R.id.llToolOverlay, "field 'llToolOverlay'"), R.id.llToolOverlay, "field 'llToolOverlay'");
		target.llHideView = finder.castView((View) finder.findRequiredView(source, R.id.llHideView, "field 'llHideView'"), R.id.llHideView, "field 'llHideView'");
		// The cast target comes from the field's declared type, here DragSortListView, so the view
		// with this id must be of that type in the layout.
		target.dragSortListView = finder.castView((View) finder.findRequiredView(source, R.id.dragSortListView, "field 'dragSortListView'"), R.id.dragSortListView, "field 'dragSortListView'");
		target.llLayers = finder.castView((View) finder.findRequiredView(source, R.id.llLayers, "field 'llLayers'"), R.id.llLayers, "field 'llLayers'");
		target.llAds = finder.castView((View) finder.findRequiredView(source, R.id.llAds, "field 'llAds'"), R.id.llAds, "field 'llAds'");
		target.llSubToolContain = finder.castView((View) finder.findRequiredView(source, R.id.llSubToolContain, "field 'llSubToolContain'"), R.id.llSubToolContain, "field 'llSubToolContain'");
	}

	/**
	 * Nulls every field that inject assigns, so the target keeps no view references after reset
	 * and a later inject starts from a clean state.
	 */
	@Override
	public void reset(final T target) {
		target.rlScreen = null;
		target.ivBackgroundImage = null;
		target.rlLayer = null;
		target.ivFrame = null;
		target.ivOverlay = null;
		target.rlPhotoFrame = null;
		target.llTools = null;
		target.llToolLayers = null;
		target.llToolBackgroundImage = null;
		target.llToolOverlay = null;
		target.llHideView = null;
		target.dragSortListView = null;
		target.llLayers = null;
		target.llAds = null;
		target.llSubToolContain = null;
	}
}
