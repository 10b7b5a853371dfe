package com.obnoria.quoteqas.tcp;

/**
 * What a PacketFactory needs to build a request packet: the command only.
 */
public final class Request {
    private final int command;

    private Request(Builder builder) {
        this.command = builder.command;
    }

    public int command() {
        return command;
    }

    public static final class Builder {
        private int command;

        public Builder command(int command) {
            this.command = command;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
