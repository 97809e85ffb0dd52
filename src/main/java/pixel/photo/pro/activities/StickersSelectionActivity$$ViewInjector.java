/*
 * Binds the five category rows of StickersSelectionActivity. inject looks up each row by id in the
 * given source and stores it in the matching activity field. It then attaches a click listener
 * that calls the activity's handler with the clicked row as a LinearLayout. reset nulls the same
 * five fields, so it must run only once the activity stops using them, because its click handlers
 * and newLoadData read every one. Injection has to come after the layout is set, because each
 * lookup is required.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pixel.photo.pro.R;

public class StickersSelectionActivity$$ViewInjector<T extends StickersSelectionActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and its message names this
        // field and method. A layout without this row stops injection here.
        view = finder.findRequiredView(source, R.id.llStickerEmotions, "field 'llStickerEmotions' and method 'onStickerEmotionsClick'");
        target.llStickerEmotions = finder.castView(view, R.id.llStickerEmotions, "field 'llStickerEmotions'");
        // The same view object is used for the lookup, the field and the listener. Clicks reach
        // doClick through ButterKnife's debouncing listener.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        // castParam casts the clicked view to LinearLayout for the handler's first
                        // parameter. The description strings only appear in the error raised if
                        // that cast fails.
                        target.onStickerEmotionsClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerEmotionsClick", 0));
                    }
                });
        view = finder.findRequiredView(source, R.id.llStickerChristmas, "field 'llStickerChristmas' and method 'onStickerChristmasClick'");
        target.llStickerChristmas = finder.castView(view, R.id.llStickerChristmas, "field 'llStickerChristmas'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onStickerChristmasClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerChristmasClick", 0));
                    }
                });
        view = finder.findRequiredView(source, R.id.llStickerHalloween, "field 'llStickerHalloween' and method 'onStickerHalloweenClick'");
        target.llStickerHalloween = finder.castView(view, R.id.llStickerHalloween, "field 'llStickerHalloween'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onStickerHalloweenClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerHalloweenClick", 0));
                    }
                });
        view = finder.findRequiredView(source, R.id.llStickerTextBalloon, "field 'llStickerTextBalloon' and method 'onStickerTextBalloonClick'");
        target.llStickerTextBalloon = finder.castView(view, R.id.llStickerTextBalloon, "field 'llStickerTextBalloon'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onStickerTextBalloonClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerTextBalloonClick", 0));
                    }
                });
        view = finder.findRequiredView(source, R.id.llStickerFaceChat, "field 'llStickerFaceChat' and method 'onStickerFaceChatClick'");
        target.llStickerFaceChat = finder.castView(view, R.id.llStickerFaceChat, "field 'llStickerFaceChat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onStickerFaceChatClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerFaceChatClick", 0));
                    }
                });
    }

    /**
     * Clears every field that inject set. The click listeners stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.llStickerEmotions = null;
        target.llStickerChristmas = null;
        target.llStickerHalloween = null;
        target.llStickerTextBalloon = null;
        target.llStickerFaceChat = null;
    }
}
