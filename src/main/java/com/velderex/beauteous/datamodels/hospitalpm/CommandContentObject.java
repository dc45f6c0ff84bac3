/*
 * Wraps the three parts a command's content can carry: a dialog summary, a single message and a
 * page. Each part is held as passed and stays null until its setter is called.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;

public class CommandContentObject implements Serializable {

    private DialogMsgObject dialog;
    private MsgObject message;
    private PageObject page;

    public DialogMsgObject getDialog() {
        return dialog;
    }

    public MsgObject getMessage() {
        return message;
    }

    public PageObject getPage() {
        return page;
    }

    public void setDialog(DialogMsgObject dialog) {
        this.dialog = dialog;
    }

    public void setMessage(MsgObject message) {
        this.message = message;
    }

    public void setPage(PageObject page) {
        this.page = page;
    }
}
