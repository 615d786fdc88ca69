/*
 * Empty marker type that presenters use to bound their view parameter.
 */
package com.lc.aitata.base;

public interface BaseView {
}
