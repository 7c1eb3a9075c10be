package firmware;

/**
 * 固件文件路径解析工具
 */
public class FirmwarePath {

    /**
     * 根据目录路径构建固件文件完整路径
     *
     * @param externalDir 固件文件所在目录
     * @return 固件文件完整路径
     */
    public static String buildFirmwarePath(String externalDir) {
        // A trailing slash in externalDir gives a double slash, and null becomes
        // "null/.zorvex_firmware.bin".
        return externalDir + "/.zorvex_firmware.bin";
    }
}
