/*
 * Empty class with no fields or methods.
 */
package jp.co.zaldedex.cocodake_live_fan;

public class DataBindingInfo {
}
