/*
 * Binds fourteen widgets found by id in a source into the matching fields of a TabDetailBasePager,
 * and clears them again on unbind. bind resolves and casts each view in turn, writing straight
 * into the target's package-visible fields. unbind sets the same fields to null. The id-to-field
 * pairs here must match the @Bind annotations on the pager.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TabDetailBasePager$$ViewBinder<T extends TabDetailBasePager> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is absent under the source, and its message names the
     * quoted field. castView then converts the view to the field's declared type. The pager calls
     * this once per match row, so each call repoints every field at the views of the newest row.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is needed only until it is stored
        // in its field.
        View view;
        view = finder.findRequiredView(source, R.id.hot_match_league, "field 'match_league'");
        target.match_league = finder.castView(view, R.id.hot_match_league, "field 'match_league'");
        view = finder.findRequiredView(source, R.id.hot_match_statue, "field 'match_statue'");
        target.match_statue = finder.castView(view, R.id.hot_match_statue, "field 'match_statue'");
        view = finder.findRequiredView(source, R.id.hot_firstmatch_left, "field 'firstmatch_left'");
        target.firstmatch_left = finder.castView(view, R.id.hot_firstmatch_left, "field 'firstmatch_left'");
        view = finder.findRequiredView(source, R.id.hot_firstmatch_right, "field 'firstmatch_right'");
        target.firstmatch_right = finder.castView(view, R.id.hot_firstmatch_right, "field 'firstmatch_right'");
        view = finder.findRequiredView(source, R.id.hot_match_host_tv, "field 'host_tv'");
        target.host_tv = finder.castView(view, R.id.hot_match_host_tv, "field 'host_tv'");
        view = finder.findRequiredView(source, R.id.hot_match_guest_tv, "field 'guest_tv'");
        target.guest_tv = finder.castView(view, R.id.hot_match_guest_tv, "field 'guest_tv'");
        view = finder.findRequiredView(source, R.id.hot_match_date, "field 'match_date'");
        target.match_date = finder.castView(view, R.id.hot_match_date, "field 'match_date'");
        view = finder.findRequiredView(source, R.id.hot_match_time, "field 'match_time'");
        target.match_time = finder.castView(view, R.id.hot_match_time, "field 'match_time'");
        view = finder.findRequiredView(source, R.id.hot_ll_not, "field 'll_not'");
        target.ll_not = finder.castView(view, R.id.hot_ll_not, "field 'll_not'");
        view = finder.findRequiredView(source, R.id.hot_ll_will, "field 'll_will'");
        target.ll_will = finder.castView(view, R.id.hot_ll_will, "field 'll_will'");
        view = finder.findRequiredView(source, R.id.hot_match_host_iv, "field 'host_iv'");
        target.host_iv = finder.castView(view, R.id.hot_match_host_iv, "field 'host_iv'");
        view = finder.findRequiredView(source, R.id.hot_match_guest_iv, "field 'guest_iv'");
        target.guest_iv = finder.castView(view, R.id.hot_match_guest_iv, "field 'guest_iv'");
        view = finder.findRequiredView(source, R.id.hot_match_timeMin, "field 'hotMatchTimeMin'");
        target.hotMatchTimeMin = finder.castView(view, R.id.hot_match_timeMin, "field 'hotMatchTimeMin'");
        view = finder.findRequiredView(source, R.id.hot_match_iv_tag, "field 'hotMatchIvTag'");
        target.hotMatchIvTag = finder.castView(view, R.id.hot_match_iv_tag, "field 'hotMatchIvTag'");
    }

    /**
     * After this runs, every bound field is null, so any code that still writes to them without
     * binding again would throw a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.match_league = null;
        target.match_statue = null;
        target.firstmatch_left = null;
        target.firstmatch_right = null;
        target.host_tv = null;
        target.guest_tv = null;
        target.match_date = null;
        target.match_time = null;
        target.ll_not = null;
        target.ll_will = null;
        target.host_iv = null;
        target.guest_iv = null;
        target.hotMatchTimeMin = null;
        target.hotMatchIvTag = null;
    }
}
