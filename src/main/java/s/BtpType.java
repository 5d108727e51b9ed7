/*
 * Command codes for the transfer protocol. Each constant carries its integer code, and fromValue
 * maps a code back to its constant.
 */
package s;

/**
 * <p>
 * 功能描述:用于上传和下载的CMD定义
 * </p>
 */
public enum BtpType {

    BTP_NULL(0),
    ShakeHands_One(11),
    ShakeHands_Two(12),
    Ready_Access(13),
    Report(14),
    Extra_Address_Tracker(15),
    /*上传*/
    UpLoad(16),
    /*下载*/
    Download(17),
    GetBusiData(18);

    private int value = 0;

    private BtpType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BtpType fromValue(int value) {
        switch (value) {
            case 11:
                return ShakeHands_One;
            case 12:
                return ShakeHands_Two;
            case 13:
                return Ready_Access;
            case 14:
                return Report;
            case 15:
                return Extra_Address_Tracker;
            case 16:
                return UpLoad;
            case 17:
                return Download;
            case 18:
                return GetBusiData;
        }
        // Any code outside 11 to 18, including 0, falls back to BTP_NULL, so fromValue never
        // returns null.
        return BTP_NULL;
    }

}
