package com.baidu.homework.common.net;

/** Another name that part of the code uses for NetRequest: its requests and listeners. */
public class NetClient extends NetRequest {
}
