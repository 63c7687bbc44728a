/*
 * Holds one crash record: its time and content, both as text.
 */
package com.nornerio.Framework.protocol;

public class CrashMessage {
    public String crashTime;            // crash时间
    public String crashContent;		   	// Crash内容

}
