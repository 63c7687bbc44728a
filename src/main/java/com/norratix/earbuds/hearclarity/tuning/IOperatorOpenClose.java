/*
 * Declares open, close and destroy for operators to implement.
 */
package com.norratix.earbuds.hearclarity.tuning;

public interface IOperatorOpenClose {
    void open();

    void close();

    void destroy();
}
