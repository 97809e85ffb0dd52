/*
 * Wires the tool buttons of PhotoEditorActivity to its click handlers. inject first lets the
 * superclass injector make its own bindings. It then looks up each tool view by id in source and
 * gives it a DebouncingOnClickListener. Each listener's doClick forwards to the handler of the
 * same name on target, usually passing the clicked view cast to LinearLayout. No view is stored in
 * a field, so there is nothing of this class's own to undo in reset.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pixel.photo.pro.R;

/**
 * Extends the superclass injector so the bindings it makes run first, through super.inject, before
 * the tool listeners are added. The type parameter lets the same binder serve PhotoEditorActivity
 * or a subclass of it.
 */
public class PhotoEditorActivity$$ViewInjector<T extends PhotoEditorActivity> extends PhotoEditorInitActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused for every lookup, because only the listener has to outlive the
        // lookup, not the view reference.
        View view;
        // findRequiredView throws when no view with this id exists under source, and the quoted
        // text names the handler in that error. A layout lacking any one of these tool ids
        // therefore fails the whole inject, not just that button.
        view = finder.findRequiredView(source, R.id.llToolSave, "method 'onSaveToolClick'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled it after the previous click. A quick double tap on Save therefore runs
        // onSaveToolClick once, not twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // castParam casts the clicked view to LinearLayout to fit the handler's
                        // parameter. If the view is some other class, it throws an error that
                        // names doClick and onSaveToolClick, argument 0 of each.
                        target.onSaveToolClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onSaveToolClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolLayers, "method 'onLayerClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onLayerClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onLayerClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolPhoto, "method 'onPhotoClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onPhotoClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onPhotoClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolPhotoPlus, "method 'onPhotoPlusClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // onPhotoPlusClick declares a plain View, so the clicked view is passed on
                        // with no cast. The activity also calls this handler with null, which
                        // works because the handler never reads its argument.
                        target.onPhotoPlusClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolFrame, "method 'onFrameClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onFrameClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onFrameClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolFramePlus, "method 'onFramePlusClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onFramePlusClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onFramePlusClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolGird, "method 'onGirdClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onGirdClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onGirdClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolGirdPhoto, "method 'onNiceGirdClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onNiceGirdClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onNiceGirdClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolShape, "method 'onAddShape'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // onAddShape takes no parameter, so the clicked view p0 is dropped here.
                        target.onAddShape(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolPaint, "method 'onPaintClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onPaintClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onPaintClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolSticker, "method 'onStickerClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onStickerClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolBackgroundColor, "method 'onBGColorClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBGColorClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onBGColorClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolOverlay, "method 'onOverlayClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onOverlayClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onOverlayClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolBackgroundImage, "method 'onBackgroundImageClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackgroundImageClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onBackgroundImageClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolAddText, "method 'onAddTextClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onAddTextClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onAddTextClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llToolBlender, "method 'onToolBlenderClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onToolBlenderClick(
                                finder.<LinearLayout>castParam(p0, "doClick", 0, "onToolBlenderClick", 0)
                        );
                    }
                });
    }

    /**
     * This class binds listeners only, no fields, so reset has nothing of its own to clear and
     * just hands the target to the superclass.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

    }
}
