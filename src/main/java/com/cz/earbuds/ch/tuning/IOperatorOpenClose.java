/*
 * Contract for operators that can be opened, closed and destroyed.
 */
package com.cz.earbuds.ch.tuning;

public interface IOperatorOpenClose {
    void open();

    void close();

    void destroy();
}
