/*
 * Page module fields filled by Gson: height and module type.
 */
package cn.cyrenia.mcd.vo.base;

public class BasePageItemVo {

    private int sys_h;
    private int sys_moduleType;

    public int getSys_h() {
        return sys_h;
    }

    public int getSys_moduleType() {
        return sys_moduleType;
    }
}
