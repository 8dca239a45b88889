/*
 * Inquiry type with an integer code and a strict lookup; LIVE (1) is the only entry.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import java.util.NoSuchElementException

/** INQUIRY_TYPE
 */
enum class InquiryType(val rawValue: Int) {
  /**
   * ライブ
   */
  LIVE(1);

  companion object {

    /** RawValue から列挙型を取得する
     * @param rawValue
     * @return InquiryType
     */
    @Throws(NoSuchElementException::class)
    fun rawValueOf(rawValue: Int): InquiryType {
      // first throws NoSuchElementException for any code other than 1, because no entry matches
      // it.
      return values().first { it.rawValue == rawValue }
    }
  }
}
