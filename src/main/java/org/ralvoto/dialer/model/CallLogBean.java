package org.ralvoto.dialer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录model: one row of the call log list. Consecutive calls of one number and type are
 * merged into one bean, which keeps the count and every row id.
 */
public final class CallLogBean {

    private final List<Integer> ids = new ArrayList<Integer>();

    private String number;

    private String name;

    /**
     * CallLog.Calls type: 1 incoming, 2 outgoing, 3 missed.
     */
    private int type;

    private Integer duration;

    private Long date;

    private int numberType;

    private int count = 1;

    public CallLogBean() {
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void addId(Integer id) {
        ids.add(id);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * The same value as getType.
     */
    public int getCallType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
