/*
 * Plain mutable holder for one volume preset; it has no logic, and DataBaseHelper and its tests
 * fill and read it field by field through the getters and setters.
 */
package br.com.renretix.audiomanager;

/**
 * A volume preset as DataBaseHelper stores it: an id, a name and one level for each audio stream.
 */
public class AudioPresetObject {

    /**
     * DataBaseHelperTest expects a preset added with id 0 to be read back with a nonzero id, and
     * one added with a nonzero id such as 42 to keep it.
     */
    private int id;
    private String name;
    private int alarm;
    private int media;
    private int notification;
    private int ring;
    private int system;
    private int voiceCall;

    /**
     * Leaves the id and every level at 0 and the name null until the setters run.
     */
    public AudioPresetObject() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getRing() {
        return ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getVoiceCall() {
        return voiceCall;
    }

    public void setVoiceCall(int voiceCall) {
        this.voiceCall = voiceCall;
    }
}
