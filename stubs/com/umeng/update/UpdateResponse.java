/*
 * Stand-in for the umeng update SDK (com.umeng.update.UpdateResponse). Not the real SDK: the
 * stand-in's update check never finds an update, so no response is ever made.
 */
package com.umeng.update;

public class UpdateResponse {

    /** The new version's name and its change notes, as the update dialog shows them. */
    public String version;
    public String updateLog;
}
