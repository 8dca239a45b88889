/*
 * Report reasons, each pairing a string resource id with a type id from 1 to 6; both are settable
 * properties.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.R

enum class ReportList(rawValue: Int, typeId: Int) {
  ITEM1(R.string.report_item1, 1),
  ITEM2(R.string.report_item2, 2),
  ITEM3(R.string.report_item3, 3),
  ITEM4(R.string.report_item4, 4),
  ITEM5(R.string.report_item5,5),
  ITEM6(R.string.report_item6,6);
  var rawValue: Int = rawValue;
  var typeId: Int = typeId;
}
