/*
 * Binds the blender selection screen's views to fields of the activity and wires their click
 * handlers through ButterKnife's injector interface. inject looks up each view by id in the
 * source. Where the field has a specific type it casts the view, then stores it on the target. For
 * clickable views it attaches a debouncing listener that calls the matching target method. The
 * tvPhoto1, tvPhoto2, llToolSave and ivSwitch views only get listeners and are never stored. reset
 * clears the nine stored fields, undoing inject on the same target.
 */
package pixel.photo.pro.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pixel.photo.pro.R;

public class BlenderPhotoSelectionActivity$$ViewInjector<T extends pixel.photo.pro.activities.BlenderPhotoSelectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source layout; the third argument is
    // the description used in that error.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onImageView1Click'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so one tap reaches
    // doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          // target is final, so each listener keeps the activity that was injected.
          target.onImageView1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onImageView2Click'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onImageView2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.ivImageTop, "field 'ivImageTop'");
    target.ivImageTop = finder.castView(view, R.id.ivImageTop, "field 'ivImageTop'");
    view = finder.findRequiredView(source, R.id.rlViewData, "field 'rlViewData'");
    target.rlViewData = finder.castView(view, R.id.rlViewData, "field 'rlViewData'");
    view = finder.findRequiredView(source, R.id.discreteSeekBar, "field 'discreteSeekBar'");
    target.discreteSeekBar = finder.castView(view, R.id.discreteSeekBar, "field 'discreteSeekBar'");
    view = finder.findRequiredView(source, R.id.llChoice1, "field 'llChoice1' and method 'onChoice1Click'");
    // llChoice1 is declared as a plain View, so no cast is needed.
    target.llChoice1 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onChoice1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.llChoice2, "field 'llChoice2' and method 'onChoice2Click'");
    target.llChoice2 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onChoice2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.rlScreenData, "field 'rlScreenData'");
    target.rlScreenData = view;
    // tvPhoto1 has no field; only its click is routed to choicePhoto1.
    view = finder.findRequiredView(source, R.id.tvPhoto1, "method 'choicePhoto1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.choicePhoto1();
        }
      });
    view = finder.findRequiredView(source, R.id.tvPhoto2, "method 'choicePhoto2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.choicePhoto2();
        }
      });
    // The save and switch buttons likewise get only listeners.
    view = finder.findRequiredView(source, R.id.llToolSave, "method 'onSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onSave();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSwitch, "method 'onSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onSwitch();
        }
      });
  }

  /**
   * Listeners attached by inject stay on their views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.imageView1 = null;
    target.imageView2 = null;
    target.ivBackground = null;
    target.ivImageTop = null;
    target.rlViewData = null;
    target.discreteSeekBar = null;
    target.llChoice1 = null;
    target.llChoice2 = null;
    target.rlScreenData = null;
  }
}
