/*
 * Mirrors a nested record in which one Function object carries Status and Cmd strings, and prints
 * itself as JSON-like text.
 */
package com.jaltador.microscopetwo.bean;

import java.io.Serializable;

public class M2CommonBean implements Serializable {

    public Function Function;

    public Function getFunction() {
        return Function;
    }

    public void setFunction(Function Function) {
        this.Function = Function;
    }

    public static class Function implements Serializable {

        public String Status;
        public String Cmd;

        public String getCmd() {
            return Cmd;
        }

        public String getStatus() {
            return Status;
        }

        public void setCmd(String Cmd) {
            this.Cmd = Cmd;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        @Override
        public String toString() {
            // Inserts the values without quotes, so Status "1" and Cmd "2" print as
            // {"Status":1,"Cmd":2}.
            return "{" +
                    "\"Status\":" + Status +
                    ",\"Cmd\":" + Cmd +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Delegates to Function.toString; a null Function prints as {"Function":null}.
        return "{" +
                "\"Function\":" + Function +
                '}';
    }
}
