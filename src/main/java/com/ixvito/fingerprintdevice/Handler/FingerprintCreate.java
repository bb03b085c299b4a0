package com.ixvito.fingerprintdevice.Handler;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import app.device.AppLabel;
import app.device.Behaviors;
import app.device.CheckSim;
import app.device.DeveloperSettings;
import app.device.DeviceIdentity;
import app.device.DeviceInfoHolder;
import app.device.HardwareFeatures;
import app.device.LocationTracker;
import app.device.NetworkDetails;
import app.device.TamperDetector;

import app.fingerprint.AppSignal;
import app.fingerprint.FingerprintHasher;

import device.report.AntiDebugInfo;
import device.report.DeviceInfo;
import device.report.GeneralInfo;
import device.report.GeolocationInfo;
import device.report.GeoipInfo;
import device.report.IdentifiersInfo;
import device.report.NetworkInfo;
import device.report.ReportData;
import device.report.RootIndicators;
import device.report.SensorsInfo;
import device.report.SimInfo;

import remote.GeolocationByRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Collects device, app, location, network, sensor, SIM and tamper signals into one report, hashes
 * it and returns it as JSON. Every collector and report part is an instance field, so a second
 * call on the same instance starts from whatever the previous call left in them, such as an
 * earlier latitude when a new lookup finds nothing.
 */
public class FingerprintCreate {

    private DeviceInfo device = new DeviceInfo();
    private IdentifiersInfo identifiers = new IdentifiersInfo();
    private GeolocationInfo geolocation = new GeolocationInfo();
    private ReportData result = new ReportData();
    private GeneralInfo general = new GeneralInfo();
    private NetworkInfo net = new NetworkInfo();
    private SensorsInfo sensors = new SensorsInfo();
    private AppSignal appSignal = new AppSignal();
    private FingerprintHasher dataIntegrity = new FingerprintHasher();
    private Behaviors behaviors = new Behaviors();
    private RootIndicators reverseEngineering = new RootIndicators();
    private SimInfo sim = new SimInfo();
    private AntiDebugInfo antiDebugging = new AntiDebugInfo();
    private AppLabel applicationInfo = new AppLabel();
    private DeviceIdentity deviceService = new DeviceIdentity();
    private LocationTracker location = new LocationTracker();
    private NetworkDetails networkCheck = new NetworkDetails();
    private HardwareFeatures checkSensors = new HardwareFeatures();
    private DeveloperSettings checkAntiDebugging = new DeveloperSettings();
    private TamperDetector checkReverseEngineering = new TamperDetector();
    private CheckSim checkSIM = new CheckSim();
    private DeviceInfoHolder deviceIdPassive = new DeviceInfoHolder();
    private String jsonReturn;
    private String getAllHash;
    private GeolocationByRequest geolocationByRequest = new GeolocationByRequest();
    private GeoipInfo geolocationIP = new GeoipInfo();
    private String saveHash;


    public FingerprintCreate() {
    }

    /*
        Metodo para la generación del fingerprint desde el submodulo fingerprintDevice
        Para esta generacion del fingerprint se usa la geolocalizacion del dispositivo y siempre se
         consultan ademas los datos geográficos por medio de un webservice utilizando la ip como referencia
    */
    public String generateFingerpintKey(String appAction, float accel, float accelerometer,
                                        float pitch, float roll, Context context, String deviceAttack,
                                        String ip) {

        // This overload always requests IP-based geolocation, the same as passing onlineGeo as
        // true.
        return auxFingerprint(appAction, accel, accelerometer, pitch, roll, context, deviceAttack, ip, true);

    }

    /*
        Metodo para la generación del fingerprint desde el submodulo fingerprintDevice
        Los datos geográficos por medio de un webservice utilizando la ip como referencia de origen
        solo se consultan si onlineGeo es verdadero
    */
    public String generateFingerpintKey(String appAction, float accel, float accelerometer,
                                        float pitch, float roll, Context context, String deviceAttack,
                                        String ip, boolean onlineGeo) {

        // Passing onlineGeo as false skips the IP lookup, and the report then carries no new geoIP
        // data.
        return auxFingerprint(appAction, accel, accelerometer, pitch, roll, context, deviceAttack, ip, onlineGeo);

    }

    /*
        Metodo auxiliar para la creacion del fingerprint
    */
    private String auxFingerprint(String appAction, float accel, float accelerometer,
                                  float pitch, float roll, Context context, String deviceAttack,
                                  String ip, Boolean onlineGeo) {

        //location
        location.locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        assert location.locationManager != null;
        location.networkEnabled = location.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        assert locationManager != null;
        String bestProvider = locationManager.getBestProvider(criteria, false);
        // Location is attempted only with fine or coarse permission. Without either, the tracker's
        // coordinates and text are left untouched.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
            try {
                if (lastKnownLocation == null) {
                    //sin ultima ubicacion conocida se solicita al proveedor de red
                    if (location.networkEnabled) {
                        // Registers the tracker as a listener (at most every 60000 ms or 10 m),
                        // then immediately reads the network provider's cached fix. The text
                        // fields are set even when that fix is null, so they then show whatever
                        // latitude and longitude the tracker already held.
                        location.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                60000L, 10.0F, location);
                        if (location.locationManager != null) {
                            Location networkLocation = location.locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (networkLocation != null) {
                                location.latitude = networkLocation.getLatitude();
                                location.longitude = networkLocation.getLongitude();
                            }
                        }
                        location.latitudeText = String.valueOf(location.latitude);
                        location.longitudeText = String.valueOf(location.longitude);
                    }
                } else {
                    // Uses the geocoder's first match for the last known fix, so the stored
                    // coordinates are the address's coordinates rather than the raw fix.
                    Geocoder geocoder = new Geocoder(context.getApplicationContext());
                    List<Address> addresses = geocoder.getFromLocation(lastKnownLocation.getLatitude(),
                            lastKnownLocation.getLongitude(), 1);
                    // An empty address list throws here and is caught below, which leaves both
                    // text fields empty while the numeric latitude and longitude keep their
                    // earlier values.
                    location.latitude = addresses.get(0).getLatitude();
                    location.longitude = addresses.get(0).getLongitude();
                    location.latitudeText = String.valueOf(location.latitude);
                    location.longitudeText = String.valueOf(location.longitude);
                }
            } catch (Exception e) {
                location.latitudeText = "";
                location.longitudeText = "";
            }
        }

        //determina el tipo de SO donde fué ejecutado
        device.setDeviceOs("Android");
        //determina la versión del sistema operativo
        device.setOperativeSystem(Build.VERSION.RELEASE);
        //determina la marca del dispositivo
        device.setDeviceBrand(Build.BRAND);
        //determina el modelo del dispositivo
        device.setDeviceModel(Build.MODEL);
        //determina el id del dispositivo, generando y guardando uno nuevo si no existe
        try {
            String storedId = deviceIdPassive.deviceIdStore.loadId(context);
            // A stored id that comes back as null or as the literal text "null" counts as missing.
            // A UUID without its four hyphens is exactly 32 hex characters, so substring(0, 32)
            // keeps all of it.
            if (storedId == null || storedId.equals("null")) {
                deviceIdPassive.deviceIdStore.saveId(
                        UUID.randomUUID().toString().replace("-", "").substring(0, 32), context);
            }
            // Reloads after saving so the report always carries the value actually persisted, not
            // the freshly generated one.
            deviceIdPassive.deviceId = deviceIdPassive.deviceIdStore.loadId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        device.setDeviceId(deviceIdPassive.deviceId);
        //determina el hostname (modelo) del dispositivo
        device.setHostName(deviceService.getHostName());
        //determina el imei del dispositivo
        device.setImei(deviceService.getImei(context));
        //determina el imsi del dispositivo
        device.setImsi(deviceService.getImsi(context));
        //determina el kernel del dispositivo
        String kernel = "";
        try {
            // os.version may itself be null and is stored as-is; only an exception falls back to
            // an empty string.
            kernel = System.getProperty("os.version");
        } catch (Exception e) {
        }
        device.setKernel(kernel);
        //determina el android id del dispositivo
        device.setAndroidId(deviceService.getAndroidId(context));
        //determina el root del dispositivo (test-keys, binarios su o acceso su)
        String buildTags = Build.TAGS;
        // The cheapest check runs first: test-keys in the build tags. The su paths are scanned
        // only if that fails, and the su access probe runs only if no path exists. The first
        // positive result ends the search.
        boolean rooted = buildTags != null && buildTags.contains("test-keys");
        if (!rooted) {
            String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                    "/data/local/su", "/su/bin/su"};
            for (String suPath : suPaths) {
                if (new File(suPath).exists()) {
                    rooted = true;
                    break;
                }
            }
            if (!rooted) {
                rooted = DeviceIdentity.hasSuAccess();
            }
        }
        // Stores the flag as "1" or "0".
        if (rooted) {
            device.setDeviceRooted("1");
        } else {
            device.setDeviceRooted("0");
        }
        //determina si es un emulador
        if (deviceService.isEmulator()) {
            device.setEmulator("1");
        } else {
            device.setEmulator("0");
        }
        //determina serial number del dispositivo
        device.setSerialNumber(deviceService.getSerialNumber());
        //determina nombre de la applicación
        general.setAppName(applicationInfo.getAppLabel(context));
        //determina el paquete de la applicación
        String packageName = "";
        try {
            packageName = context.getPackageName();
        } catch (Exception e) {
        }
        general.setPackageName(packageName);
        //determina la version de la applicación
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        general.setAppVersion(appVersion);
        //determina el certificado de la applicación
        general.setCertificateId(appSignal.getCertificateId(context));
        //determina la localizacion por gps del dispositivo
        boolean gpsEnabled = false;
        try {
            gpsEnabled = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        // Reports only whether the GPS provider is enabled as "1" or "0", not a position. A lookup
        // failure counts as disabled.
        if (gpsEnabled) {
            general.setGeolocation("1");
        } else {
            general.setGeolocation("0");
        }
        //determina el idioma del dispositivo
        String language = "";
        try {
            language = Locale.getDefault().getDisplayLanguage();
        } catch (Exception e) {
        }
        general.setLanguage(language);
        //determina el hardware serial del dispositivo
        try {
            // Reads ro.serialno through the hidden SystemProperties class by reflection. Any
            // failure, including a missing class or method, stores the text "false" rather than an
            // empty string.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            deviceService.hardwareSerial = (String) systemProperties.getMethod("get", String.class)
                    .invoke(systemProperties, "ro.serialno");
        } catch (Exception e) {
            deviceService.hardwareSerial = "false";
        }
        general.setHardwareSerial(deviceService.hardwareSerial);
        //determina el tamaño de la pantalla del dispositivo
        String screenResolution = "";
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Produces text such as "1080px * 2340px", with width first.
            screenResolution = display.getWidth() + "px * " + display.getHeight() + "px";
        } catch (Exception e) {
        }
        general.setScreenResolution(screenResolution);
        //determina el numero para buzon de voz del dispositivo
        String voiceMailNumber;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The voicemail number needs READ_PHONE_STATE. A null result, a denial or any
            // exception all become an empty string.
            if (ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                voiceMailNumber = telephonyManager.getVoiceMailNumber();
                if (voiceMailNumber == null) {
                    voiceMailNumber = "";
                }
            } else {
                voiceMailNumber = "";
            }
        } catch (Exception e) {
            voiceMailNumber = "";
        }
        general.setVoiceMailerNumber(voiceMailNumber);
        //determina el numero de telefono del dispositivo
        String phoneNumber;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The line number is read if either READ_SMS or READ_PHONE_STATE is granted. A null
            // result, a missing permission or any exception all become an empty string.
            if (ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                phoneNumber = telephonyManager.getLine1Number();
                if (phoneNumber == null) {
                    phoneNumber = "";
                }
            } else {
                phoneNumber = "";
            }
        } catch (Exception e) {
            phoneNumber = "";
        }
        general.setPhoneNumber(phoneNumber);
        //determina la accion del usuario al momento de generacion del fingerprint (activado por nosotros)
        general.setAppAction(appAction);
        //determina el codigo del procesador
        general.setProcessorCount(deviceService.getProcessorCount());
        //determina el tipo de autenticacion requerida por el usuario (activado por nosotros)
        general.clearTypeAuthentication();
        //determina la zona horaria del dispositivo por nombre
        String timeZoneName = "";
        try {
            timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
        }
        general.setTimezoneName(timeZoneName);
        //determina la id de la zona horaria
        String timeZoneId = "";
        try {
            timeZoneId = TimeZone.getDefault().getID();
        } catch (Exception e) {
        }
        general.setTimezoneId(timeZoneId);
        //determina la version del fingerprint
        general.setFingerprintVersion("3.1.1");
        //determina el pais base
        String country = "";
        try {
            country = Locale.getDefault().getDisplayCountry();
        } catch (Exception e) {
        }
        general.setLanguageCountry(country);

        //geoposicionamiento del dispositivo
        Geocoder geoCoder = new Geocoder(context.getApplicationContext(), Locale.ENGLISH);
        List<Address> listAddresses;
        try {
            listAddresses = geoCoder.getFromLocation(location.latitude,
                    location.longitude, 1);

            if (null != listAddresses) {

                try {
                    Address address = listAddresses.get(0);

                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        address.getAddressLine(i);
                    }

                    try {
                        address.getPostalCode();
                        location.country = address.getCountryName();
                        location.region = address.getAdminArea();
                        location.city = address.getLocality();
                    } catch (Exception e) {
                        location.country = "";
                        location.region = "";
                        location.city = "";
                    }
                } catch (Exception e) {
                    location.country = "";
                    location.region = "";
                    location.city = "";
                }

            } else {
                location.country = "";
                location.region = "";
                location.city = "";
            }
        } catch (IOException e) {
            location.country = "";
            location.region = "";
            location.city = "";
        }

        // A null latitude or longitude text is reported as an empty string, never as null.
        geolocation.setLatitude(location.latitudeText != null ? location.latitudeText : "");
        geolocation.setLongitude(location.longitudeText != null ? location.longitudeText : "");
        geolocation.setCountry(location.country);
        geolocation.setCity(location.city);
        //determina el codigo postal de la inferencia por geoposicionamiento
        geolocation.clearZipCode();
        //determina el codigo postal de la inferencia por geoposicionamiento
        geolocation.clearPostalCode();
        //determina la region de la inferencia por geoposicionamiento
        geolocation.setRegion(location.region);
        //determina el ISP de la inferencia por geoposicionamiento
        String ispName = "";
        try {
            ispName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperatorName();
        } catch (Exception e) {
        }
        geolocation.setIsp(ispName);

        //determina la disponoibilidad de el bluetooth como sensor del dispositivo
        if (checkSensors.hasBluetooth(context).equals("true")) {
            sensors.setBluetooth("1");
        } else {
            sensors.setBluetooth("0");
        }
        //determina la disponibilidad del acelerometro como sensor del dispositivo
        if (checkSensors.hasAccelerometer(context).equals("true")) {
            sensors.setAccelerometer("1");
        } else {
            sensors.setAccelerometer("0");
        }
        //determina la disponibilidad del giroscopio como sensor del dispositivo
        if (checkSensors.hasGyroscope(context).equals("true")) {
            sensors.setGyroscope("1");
        } else {
            sensors.setGyroscope("0");
        }
        //determina la disponibilidad del nfc como sensor del dispositivo
        if (checkSensors.hasNfc(context).equals("1")) {
            sensors.setNfc("1");
        } else {
            sensors.setNfc("0");
        }

        //determina si el usuario interactua con el dispositivo
        sensors.clearDeviceMotion();

        //determina la disponibilidad del podometro como sensor del dispositivo
        if (checkSensors.hasStepCounter(context).equals("true")) {
            sensors.setStepCounter("1");
        } else {
            sensors.setStepCounter("0");
        }
        //determina la orientación del dispositivo por relación con el acelerometro
        String orientation;
        // Buckets the acceleration reading. For example, 9.5 gives "Anormal", 5.0 gives "Normal",
        // and 0.05 or 0.0 gives "Inclinacion total". Values in the 8.8 to 8.9 gap, above 10.0, or
        // at or below -0.1 fall through to "Normal".
        if (accel >= 8.9 && accel <= 10.0) {
            orientation = "Anormal";
        } else if (accel >= 0.1 && accel <= 8.8) {
            orientation = "Normal";
        } else if (Math.abs(accel) < 0.1 || Math.abs(accel) == 0.0) {
            orientation = "Inclinacion total";
        } else {
            orientation = "Normal";
        }
        sensors.setDeviceOrientation(orientation);
        //determina la position del dispositivo por relacion con el acelerometro
        sensors.setDevicePosition(accelerometer >= 0.0F ? "FACEU" : "FACED");
        //determina la presion del dispositivo por relacion con el acelerometro eje X
        String pressureX = "";
        try {
            // Truncates the float's decimal text to four characters, or to three when it is four
            // or shorter. For example, 12.345f gives "12.3", 1.0f gives "1.0" and -1.5f gives
            // "-1.". Float text is never shorter than three characters, so substring(0, 3) does
            // not throw.
            pressureX = String.valueOf(pitch).length() > 4 ? String.valueOf(pitch).substring(0, 4)
                    : String.valueOf(pitch).substring(0, 3);
        } catch (Exception e) {
        }
        sensors.setDevicePressure(pressureX);
        //determina la presion del dispositivo por relacion con el acelerometro eje Y
        String pressureY = "";
        try {
            pressureY = String.valueOf(roll).length() > 4 ? String.valueOf(roll).substring(0, 4)
                    : String.valueOf(roll).substring(0, 3);
        } catch (Exception e) {
        }
        sensors.setDevicePressureByPoint(pressureY);

        String detectedNetworkType = "";

        //determina el tipo de red del dispositivo
        try {
            ConnectivityManager conMan;
            conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo wifi = conMan
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = conMan
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi is checked first, so a device with both links up reports "wifi". When
            // getNetworkInfo returns null for an unsupported type, the resulting exception yields
            // an empty type instead of "noNetwork".
            if (wifi.isConnectedOrConnecting()) {
                detectedNetworkType = "wifi";
            } else if (mobile.isConnectedOrConnecting()) {
                detectedNetworkType = "mobile";
            } else {
                detectedNetworkType = "noNetwork";
            }
        } catch (Exception nt) {
            detectedNetworkType = "";
        }

        net.setDetectNetwork(detectedNetworkType);

        //determina la direccion mac del dispositivo
        net.setMacAddress(networkCheck.getWlanMacAddress());

        //determina el valor de la celda del dispositivo (solo en telefonos GSM)
        String cellId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean gsmPhone = telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM;
            // A GSM phone without either location permission reports an empty cell id. Non-GSM
            // phones reach the else branch but still end with an empty id, because the
            // GsmCellLocation cast is done only for GSM.
            if (gsmPhone
                    && ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                cellId = "";
            } else {
                String gsmCellId = "";
                if (gsmPhone) {
                    GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (cellLocation != null) {
                        gsmCellId = Integer.toString(cellLocation.getCid());
                    }
                }
                networkCheck.cellId = gsmCellId;
                cellId = networkCheck.cellId;
            }
        } catch (Exception e) {
            networkCheck.cellId = "";
            cellId = networkCheck.cellId;
        }
        net.setCellId(cellId);

        //determina el codigo mcc del dispositivo
        try {
            // The network operator string is the MCC followed by the MNC, so the first three
            // digits are the MCC (for example, "310260" gives "310"). A string shorter than three
            // characters, as when no operator is known, throws and yields an empty MCC.
            networkCheck.mcc = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperator().substring(0, 3);
        } catch (Exception e) {
            networkCheck.mcc = "";
        }
        net.setMcc(networkCheck.mcc);

        //determina el codigo mnc del dispositivo
        net.setMnc(networkCheck.readNetworkOperatorCode(context));

        //determina la ip privada del dispositivo
        net.setPrivateIp(deviceService.getLocalIpAddress());

        //determina el nombre de la red en caso de que este conectado por WIFI
        net.setNetworkCode(deviceService.getSsid(context));

        //determina el nombre del carrier del dispositivo
        String carrierName = "";
        try {
            carrierName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperatorName();
        } catch (Exception e) {
        }
        net.setCarrierName(carrierName);
        //determina la ip publica del dispositivo (activado por nosotros)
        net.clearAllowIp();
        net.clearIsoCountryCode();
        net.clearCountryCode();

        //alteracion por hooking de dispositivo
        reverseEngineering.clearFriday();
        reverseEngineering.setAntiDetect(checkReverseEngineering.checkAntiDetect(context));
        reverseEngineering.setXposed(checkReverseEngineering.checkXposed(context));
        reverseEngineering.setSslkiller(checkReverseEngineering.checkSslKiller(context));
        reverseEngineering.setDroidmon(checkReverseEngineering.checkDroidmon(context));
        reverseEngineering.setJustrustme(checkReverseEngineering.checkJustrustme(context));
        reverseEngineering.setSuperUser(checkReverseEngineering.checkSuperUser(context));
        reverseEngineering.setTestKeys(checkReverseEngineering.checkTestKey());
        //deteccion del procsos ADB cerrado
        reverseEngineering.setScreenAttack(deviceAttack);

        //detecta si el simcard esta activo
        if (checkSIM.isAirplaneModeOn(context)) {
            sim.setAirPlaneModeOn("1");
        } else {
            sim.setAirPlaneModeOn("0");
        }

        //detecta la linea
        sim.setLineNumber(checkSIM.getLineNumber(context));
        //detecta el estatus de la sim card
        sim.setSimStatus(checkSIM.getSimStatus(context));

        //determina si la applicación esta bajo ser debuggeada
        if (checkAntiDebugging.isDebuggable(context)) {
            antiDebugging.setUnderDebug("1");
        } else {
            antiDebugging.setUnderDebug("0");
        }

        //determina si la applicación tiene configurado opciones de desarrollador
        antiDebugging.setDeveloperModeEnabled(checkAntiDebugging.readDevelopmentSettings(context));

        //determina si la applicación esta instalada por el play store
        if (checkAntiDebugging.isInstalledFromStore(context)) {
            antiDebugging.setPlaystore("1");
        } else {
            antiDebugging.setPlaystore("0");
        }

        // The geoIP part is filled and attached only when onlineGeo is true. Every field is read
        // from geolocationByRequest after getLocation(ip), so all of them describe that single
        // lookup.
        if (onlineGeo) {
            geolocationByRequest.getLocation(ip);

            //Complete GEOLOCATION definition
            geolocationIP.setAutonomousSystem(geolocationByRequest.as);
            geolocationIP.setAsName(geolocationByRequest.getAsName());
            geolocationIP.setCallingCode(geolocationByRequest.getCallingCode());
            geolocationIP.setCity(geolocationByRequest.getCity());
            geolocationIP.setContinent(geolocationByRequest.getContinent());
            geolocationIP.setContinentCode(geolocationByRequest.getContinentCode());
            geolocationIP.setCountry(geolocationByRequest.getCountry());
            geolocationIP.setCountryCode(geolocationByRequest.getCountryCode());
            geolocationIP.setCountryCode3(geolocationByRequest.getCountryCode3());
            geolocationIP.setCurrency(geolocationByRequest.getCurrency());
            geolocationIP.setCurrentTime(geolocationByRequest.getCurrentTime());
            geolocationIP.setDistrict(geolocationByRequest.getDistrict());
            geolocationIP.setHosting(geolocationByRequest.getHosting());
            geolocationIP.setIsp(geolocationByRequest.getIsp());
            geolocationIP.setLat(geolocationByRequest.getLat());
            geolocationIP.setLon(geolocationByRequest.getLon());
            geolocationIP.setMobile(geolocationByRequest.getMobile());
            geolocationIP.setOffset(geolocationByRequest.getOffset());
            geolocationIP.setOrg(geolocationByRequest.getOrg());
            geolocationIP.setProxy(geolocationByRequest.getProxy());
            geolocationIP.setQuery(geolocationByRequest.getQuery());
            geolocationIP.setRegion(geolocationByRequest.getRegion());
            geolocationIP.setRegionName(geolocationByRequest.getRegionName());
            geolocationIP.setReverse(geolocationByRequest.getReverse());
            geolocationIP.setStatus(geolocationByRequest.getStatus());
            geolocationIP.setTimezone(geolocationByRequest.getTimezone());
            geolocationIP.setZip(geolocationByRequest.getZip());

            //Complete the full report
            result.setGeoip(geolocationIP);
        }

        String tmpAnonymity1;
        String tmpAnonymity2;
        String tmpAnonymity3;

        //genera el hash del fingerprint
        tmpAnonymity1 = dataIntegrity.hashDeviceInfo(device, general);
        // The hash chain is ordered: the second hash takes the first as input and the third takes
        // the second, so these three calls cannot be reordered. All three read device, general and
        // net, so they must run after those are fully populated.
        tmpAnonymity2 = dataIntegrity.hashSaltedInfo(tmpAnonymity1, device, general);
        tmpAnonymity3 = dataIntegrity.hashWithToken(tmpAnonymity2, device, general, net);

        //crea el fingerprint generado
        identifiers.setHash(dataIntegrity.createFingerprint(device, general, geolocation, net, sensors));
        //limpia el dato del host server (ya que no es obtenido)
        identifiers.clearHashServer();
        //limpia el dato del patron de usuario (ya que no es obtenido)
        identifiers.clearUserPattern();
        //save first hash (anonymity=1)
        identifiers.setAnonymity1(tmpAnonymity1);
        //save secondary hash (anonymity=2)
        identifiers.setAnonymity2(tmpAnonymity2);
        //save third hash (anonymity=3)
        identifiers.setAnonymity3(tmpAnonymity3);

        result.setGeneral(general);
        result.setGeolocation(geolocation);
        result.setIdentifiers(identifiers);
        result.setDevice(device);
        result.setNetwork(net);
        result.setSensors(sensors);
        result.setReverse(reverseEngineering);
        result.setSim(sim);
        result.setAntiDebug(antiDebugging);

        // The serialized report is the method's only output; the hashes reach the caller solely
        // through the identifiers part.
        return dataIntegrity.toJson(result);

    }

    /*
        Metodo para la generacion de la fecha actual del sistema
     */
    public String getActualDate() {

        // Day, month and four-digit year with no separators, formatted in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        return sdf.format(new Date());

    }

    /*
        Metodo para la generación de la hora actual del sistema
     */
    public String getActualHour() {

        // 24-hour time with no separators, for example 14:07:09 becomes "140709".
        SimpleDateFormat df = new SimpleDateFormat("HHmmss", Locale.getDefault());
        return df.format(new Date());

    }

}
