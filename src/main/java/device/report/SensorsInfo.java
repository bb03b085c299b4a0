/*
 * Holds the sensor and reading values of a fingerprint report as plain strings. Each @Expose field
 * is one that Gson writes when it is built to skip unexposed fields. Most values come in through
 * setters, and only some have getters. deviceMotion has no setter that takes a value:
 * clearDeviceMotion is its only writer.
 */
package device.report;

import com.google.gson.annotations.Expose;

/** The device's sensors and the readings taken with the report. */
public class SensorsInfo {

    @Expose
    private String bluetooth;
    @Expose
    private String accelerometer;
    @Expose
    private String gyroscope;
    @Expose
    private String nfc;
    /**
     * Stays null unless clearDeviceMotion runs, and that call only ever stores the empty string.
     */
    @Expose
    private String deviceMotion;
    @Expose
    private String stepCounter;
    /**
     * Filled with bucket labels such as Normal, Anormal or Inclinacion total, which
     * FingerprintCreateTest checks by the reading passed in.
     */
    @Expose
    private String deviceOrientation;
    /**
     * Gets FACEU or FACED in the reports the tests check, for a reading of 0 or a negative one.
     */
    @Expose
    private String devicePosition;
    /**
     * Holds the reading as shortened text, not as a rounded number: 12.345 shows as "12.3" and
     * 1.2345 as "1.23".
     */
    @Expose
    private String devicePressure;
    @Expose
    private String devicePressureByPoint;

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public void setAccelerometer(String accelerometer) {
        this.accelerometer = accelerometer;
    }

    public String getAccelerometer() {
        return accelerometer;
    }

    public void setGyroscope(String gyroscope) {
        this.gyroscope = gyroscope;
    }

    public String getGyroscope() {
        return gyroscope;
    }

    public void setNfc(String nfc) {
        this.nfc = nfc;
    }

    public String getNfc() {
        return nfc;
    }

    /**
     * Stores the empty string rather than null. A Gson left with its default settings drops null
     * fields, so this keeps the key in the output with a blank value.
     */
    public void clearDeviceMotion() {
        this.deviceMotion = "";
    }

    public void setStepCounter(String stepCounter) {
        this.stepCounter = stepCounter;
    }

    public String getStepCounter() {
        return stepCounter;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setDevicePosition(String devicePosition) {
        this.devicePosition = devicePosition;
    }

    public void setDevicePressure(String devicePressure) {
        this.devicePressure = devicePressure;
    }

    public void setDevicePressureByPoint(String devicePressureByPoint) {
        this.devicePressureByPoint = devicePressureByPoint;
    }
}
