/*
 * Maps a numeric purchase-point id to display strings and a price through four static lookups,
 * each a switch over the same eight ids (5, 15, 30, 6, 2, 60, 100, 200). The methods share no
 * state and need no call order. Every one returns an empty string for an id outside that set, so
 * callers get "" rather than null or an exception.
 */
package com.dorridex.game.racing;

public class Iap {

    public static String GetTitle(int iapId) {
        // Starts empty so that an unmatched id falls through to default and comes back as an empty
        // string.
        String title = "";

        switch (iapId) {
            case 5:
                title = "\u8d2d\u4e70100\u4e07\u6c34\u6676";
                break;
            case 15:
                title = "\u8d2d\u4e70350\u4e07\u6c34\u6676";
                break;
            case 30:
                title = "\u8d2d\u4e70900\u4e07\u6c34\u6676";
                break;
            case 6:
                title = "\u8d5b\u9053\u89e3\u9501";
                break;
            case 2:
                title = "\u8f66\u8f86\u6539\u88c5";
                break;
            case 60:
                title = "2100\u4e07\u6c34\u6676";
                break;
            case 100:
                title = "3500\u4e07\u6c34\u6676";
                break;
            case 200:
                title = "7280\u4e07\u6c34\u6676";
                break;
            // Unknown ids, negatives included, leave title empty.
            default:
                break;
        }
        return title;
    }

    /**
     * Returns, id for id, the same string GetTitle returns, so a change to one table has to be
     * copied to the other to keep them matching.
     */
    public static String GetDesc(int iapId) {
        String desc = "";

        switch (iapId) {
            case 5:
                desc = "\u8d2d\u4e70100\u4e07\u6c34\u6676";
                break;
            case 15:
                desc = "\u8d2d\u4e70350\u4e07\u6c34\u6676";
                break;
            case 30:
                desc = "\u8d2d\u4e70900\u4e07\u6c34\u6676";
                break;
            case 6:
                desc = "\u8d5b\u9053\u89e3\u9501";
                break;
            case 2:
                desc = "\u8f66\u8f86\u6539\u88c5";
                break;
            case 60:
                desc = "2100\u4e07\u6c34\u6676";
                break;
            case 100:
                desc = "3500\u4e07\u6c34\u6676";
                break;
            case 200:
                desc = "7280\u4e07\u6c34\u6676";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * @param iapId 计费点id
     * @return 对应价格（单位：元）
     * @brief 获取目标计费点的价格
     */
    public static String GetPrice(int iapId) {
        // Each id equals its price in whole units, so id 15 gives "15.0" and id 200 gives "200.0".
        // Every entry keeps the one-decimal form.
        String price = "";
        switch (iapId) {
            case 5:
                price = "5.0";
                break;
            case 15:
                price = "15.0";
                break;
            case 30:
                price = "30.0";
                break;
            case 6:
                price = "6.0";
                break;
            case 2:
                price = "2.0";
                break;
            case 60:
                price = "60.0";
                break;
            case 100:
                price = "100.0";
                break;
            case 200:
                price = "200.0";
                break;
            default:
                break;
        }
        return price;
    }

    /**
     * @param iapId 计费点id
     * @return 对应价格（单位：分）
     * @brief 获取目标计费点的价格
     */
    public static String GetPriceByFen(int iapId) {
        // Gives the GetPrice figure times 100 as an integer string: id 30 gives "30.0" there and
        // "3000" here. Adding an id means adding it to both methods with matching values.
        String price = "";
        switch (iapId) {
            case 5:
                price = "500";
                break;
            case 15:
                price = "1500";
                break;
            case 30:
                price = "3000";
                break;
            case 6:
                price = "600";
                break;
            case 2:
                price = "200";
                break;
            case 60:
                price = "6000";
                break;
            case 100:
                price = "10000";
                break;
            case 200:
                price = "20000";
                break;
            default:
                break;
        }
        return price;
    }
}
