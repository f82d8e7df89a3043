/*
 * Caches the header TextView of a group row for CupSoreAdapter.
 */
package com.example.sodasoccer.adapter;

import android.widget.TextView;

class GroupViewHolder {
    TextView tv;
}
