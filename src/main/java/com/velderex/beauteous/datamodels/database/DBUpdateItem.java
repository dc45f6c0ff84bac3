/*
 * Plain mutable holder of eight values, each with a matching getter and setter that store or
 * return the value unchecked. The primitive fields default to 0 and n to null until set. It also
 * declares two action codes and one type code as constants, which nothing in this class compares
 * against its own fields.
 */
package com.velderex.beauteous.datamodels.database;

public class DBUpdateItem {
    
    /**
     * The action codes are 0 and 1; TYPE_HOSPITAL is also 1, so an action code and a type code
     * cannot be told apart by value alone.
     */
    public static final int ACTION_TYPE_EDIT = 0;
    public static final int ACTION_TYPE_DELETE = 1;
    
    public static final int TYPE_HOSPITAL = 1;
    
    private int    ap;
    
    private int    at;
    private long   di;
    private long   hi;
    private long   id;
    private String n;
    private int    t;
    private int    ut;
    
    public int getAp() {
        return ap;
    }
    public int getAt() {
        return at;
    }
    
    public long getDi() {
        return di;
    }
    
    public long getHi() {
        return hi;
    }
    
    public long getId() {
        return id;
    }
    
    public String getN() {
        return n;
    }
    
    public int getT() {
        return t;
    }
    
    public int getUt() {
        return ut;
    }
    
    public void setAp(int ap) {
        this.ap = ap;
    }
    
    public void setAt(int at) {
        this.at = at;
    }
    
    public void setDi(long di) {
        this.di = di;
    }
    
    public void setHi(long hi) {
        this.hi = hi;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public void setN(String n) {
        this.n = n;
    }
    
    public void setT(int t) {
        this.t = t;
    }
    
    public void setUt(int ut) {
        this.ut = ut;
    }
}
