package jp.co.jalvovo.jalvovo_core.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import jp.co.jalvovo.jalvovo_core.R

/**
 * One row of the bottom action sheet: a top border line (R.id.border) over a tappable row
 * (R.id.linearLayout) holding the title (R.id.textView). Built from view_action_sheet_item.
 */
class ActionSheetItemView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_action_sheet_item, this, true)
    }
}
