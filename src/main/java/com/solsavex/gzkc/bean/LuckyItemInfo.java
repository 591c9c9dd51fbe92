/*
 * An empty type with no fields or methods, so it holds no data.
 */
package com.solsavex.gzkc.bean;

public class LuckyItemInfo {
}
