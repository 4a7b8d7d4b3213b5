/*
 * An entry of a wheel: the wheel shows its text.
 */
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
