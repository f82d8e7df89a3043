/*
 * Turns a flat list of CollectBean matches into rows for a sectioned list, each row either a day
 * header (SECTION) or a match (ITEM). getData uses TimeManagement to turn each matchdate into a
 * day string and a time string, groups matches under one header bean per day, then flattens the
 * groups header-first. The position fields are plain state that getData leaves at 0.
 */
package com.example.sodasoccer.bean;

import com.example.sodasoccer.utils.TimeManagement;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PinnedSectionBean {

	public final static int ITEM = 0;
	public final static int SECTION = 1;

	public final int type;
	public final CollectBean detail;
	public  int sectionPosition;
	public  int listPosition;

	public int getSectionPosition() {
		return sectionPosition;
	}

	public void setSectionPosition(int sectionPosition) {
		this.sectionPosition = sectionPosition;
	}

	public CollectBean getDetail() {
		return detail;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public PinnedSectionBean(int type, CollectBean detail) {
		this.type = type;
		this.detail = detail;
	}

	public PinnedSectionBean(int type, CollectBean detail, int sectionPosition, int listPosition) {
		this.type = type;
		this.detail = detail;
		this.sectionPosition = sectionPosition;
		this.listPosition = listPosition;
	}

    @Override
	public String toString() {
		// Header rows return the day string; item rows return the time string getData wrote into
		// matchdate; detail must not be null here.
		return  detail.getMatchdate();
	}
	
	
	  /**
     * 添加头
     */
    public static ArrayList<PinnedSectionBean> getData(List<CollectBean> mlist) {
        ArrayList<PinnedSectionBean> items = new ArrayList<PinnedSectionBean>();
        new TimeManagement();
        Map<CollectBean, List<CollectBean>> warnMap = new LinkedHashMap<CollectBean, List<CollectBean>>();
        CollectBean warnDate = new CollectBean();
        List<CollectBean> warnDetail;
        for (int i = 0; i < mlist.size(); i ++) {
            try {
                String ct = TimeManagement.exchangeStringDate(mlist.get(i).getMatchdate());
				// A new header object starts only when the day differs from the previous item's,
				// so consecutive same-day items share one key; whether a later return to an
				// earlier day joins the first section depends on CollectBean's equals and
				// hashCode.
				if (warnDate.getMatchdate() != null && !"".equals(warnDate.getMatchdate()) && !ct.equals(warnDate
						.getMatchdate().toString())) {
					warnDate = new CollectBean();
				}
				warnDate.setMatchdate(ct);
				warnDetail = warnMap.get(warnDate);
				if (warnDetail == null) {
					warnDetail = new ArrayList<>();
				}
                String ctTime =mlist.get(i).getMatchdate();
				ctTime = TimeManagement.exchangeStringTime(ctTime);
				// Overwrites the caller's item in place, so after getData the input list holds
				// time strings in matchdate.
				mlist.get(i).setMatchdate(ctTime);
				warnDetail.add(mlist.get(i));
				warnMap.put(warnDate, warnDetail);
            } catch (ParseException e) {
                // A parse failure drops only that item; the loop goes on with the next.
                e.printStackTrace();
            }
        }
        /**
         * 以天为 单位录入数据
         */
        Iterator<Map.Entry<CollectBean, List<CollectBean>>> itemIterator = warnMap.entrySet().iterator();
        // Sections come out in the map's insertion order, so days follow the order of mlist. Items
        // keep their input order within each section.
        while (itemIterator.hasNext()) {
            Map.Entry<CollectBean, List<CollectBean>> itemEntry = itemIterator.next();
            CollectBean wd = itemEntry.getKey();
            // Example: three items, two on day A and one on day B, give five rows: SECTION A,
            // ITEM, ITEM, SECTION B, ITEM.
            items.add(new PinnedSectionBean(SECTION, wd));
            for(CollectBean detail : itemEntry.getValue()){
                items.add(new PinnedSectionBean(ITEM, detail));
            }
        }
        return items;
    }
	
	
	
	
	
}
