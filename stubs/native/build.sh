#!/bin/sh
# Builds the native stand-ins (one lib<name>.so per <name>.c here, with the shared standin.h) for the host JVM.
# Usage: build.sh <output dir> <java home>
set -e
out="$1"
jhome="$2"
src="$(dirname "$0")"
inc="$jhome/include"
mkdir -p "$out"
for c in "$src"/*.c; do
    name=$(basename "$c" .c)
    lib="$out/lib$name.so"
    if [ ! -f "$lib" ] || [ "$c" -nt "$lib" ] || [ "$src/standin.h" -nt "$lib" ]; then
        gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter -Wno-unused-variable \
            -I"$inc" -I"$inc/linux" -o "$lib" "$c" -lpthread
    fi
done
