package com.obvevo.cardviewlib;

public final class R {
}
