package com.peldeto.manhairstylephoto.Modle;

/**
 * An item of a sticker list. The editor declares a list of them; nothing reads a member yet.
 */
public class model {
}
