#!/usr/bin/env python3
"""Stand-in server for the hosts the app names and that can't be reached here (see README).

One small HTTP server on loopback doing their work for real:
- the sync API (ApiCliente): keeps what the queue PUTs, POSTs and DELETEs under /api/clientes,
  /api/profissionais and /api/taloes/{t}/..., honours Idempotency-Key and refuses a malformed
  body with 400;
- GET /api/restauracao (Restauracao): the restore package, in snake_case, built from what it holds;
- GET /api/versao and /arquivos/<name> (Atualizacao): the version document of dados/versao.json,
  with the sha256 and size computed from the file it names;
- GET /v1/search and /v1/forecast (Meteorologia): geocoding and forecast from dados/meteorologia.json.

Usage: python3 stubs/servidor.py [port]   (default 8765, on 127.0.0.1)
"""
import hashlib
import json
import math
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DADOS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "dados")
trava = threading.Lock()
# collection -> id -> record (camelCase, as the app sends it, plus talaoId where the path has it)
registros = {nome: {} for nome in (
    "clientes", "profissionais", "taloes", "equipe", "carregamentos", "produtos",
    "amostras", "furos", "tracos", "ddsms", "presenca_ddsms")}
respostas_por_chave = {}  # Idempotency-Key -> (status, body)


def snake(nome):
    return re.sub(r"([A-Z])", lambda m: "_" + m.group(1).lower(), nome)


def em_snake(registro):
    return {snake(k): v for k, v in registro.items()}


def guardar(colecao, corpo, ident, talao=None):
    registro = dict(corpo, id=ident)
    if talao is not None:
        registro["talaoId"] = talao
    registros[colecao][ident] = registro


def aplicar(metodo, partes, corpo):
    """Applies one API call to the store; returns the HTTP status."""
    if partes[:2] == ["api", "clientes"] and len(partes) == 3 and metodo == "PUT":
        guardar("clientes", corpo, partes[2])
    elif partes[:2] == ["api", "profissionais"] and len(partes) == 3:
        if metodo == "PUT":
            guardar("profissionais", corpo, partes[2])
        elif metodo == "DELETE":
            registros["profissionais"].pop(partes[2], None)
        else:
            return 405
    elif partes[:2] == ["api", "taloes"] and len(partes) >= 3:
        t, resto = partes[2], partes[3:]
        if not resto and metodo == "PUT":
            guardar("taloes", corpo, t)
        elif resto == ["situacao"] and metodo == "POST":
            if t not in registros["taloes"]:
                return 404
            registros["taloes"][t]["situacao"] = corpo["situacao"]
        elif resto == ["carregamento"] and metodo == "PUT":
            guardar("carregamentos", corpo, corpo["id"], t)
        elif resto == ["croqui"] and metodo == "PUT":
            for colecao, chave in (("furos", "furos"), ("tracos", "tracos")):
                for velho in [i for i, r in registros[colecao].items() if r["talaoId"] == t]:
                    del registros[colecao][velho]
                for item in corpo[chave]:
                    guardar(colecao, item, item["id"], t)
        elif resto == ["ddsms"] and metodo == "PUT":
            guardar("ddsms", corpo, corpo["id"], t)
        elif len(resto) == 2 and metodo == "PUT" and resto[0] in ("equipe", "produtos", "densidade"):
            colecao = {"equipe": "equipe", "produtos": "produtos", "densidade": "amostras"}[resto[0]]
            guardar(colecao, corpo, resto[1], t)
        elif resto[:2] == ["ddsms", "presenca"] and len(resto) == 3:
            if metodo == "PUT":
                guardar("presenca_ddsms", corpo, resto[2], t)
            elif metodo == "DELETE":
                registros["presenca_ddsms"].pop(resto[2], None)
            else:
                return 405
        else:
            return 404
    else:
        return 404
    return 200


def pacote():
    return {nome: [em_snake(r) for r in colecao.values()] for nome, colecao in registros.items()}


def versao(base):
    with open(os.path.join(DADOS, "versao.json"), encoding="utf-8") as f:
        doc = json.load(f)
    arquivo = doc.pop("arquivo")
    with open(os.path.join(DADOS, arquivo), "rb") as f:
        conteudo = f.read()
    doc.update(url=f"{base}/arquivos/{arquivo}", sha256=hashlib.sha256(conteudo).hexdigest(),
               tamanhoBytes=len(conteudo))
    return doc


def lugares():
    with open(os.path.join(DADOS, "meteorologia.json"), encoding="utf-8") as f:
        return json.load(f)


def sem_acento(texto):
    troca = str.maketrans("áàâãéêíóôõúüçÁÀÂÃÉÊÍÓÔÕÚÜÇ", "aaaaeeiooouucAAAAEEIOOOUUC")
    return texto.translate(troca).lower()


def geocodificar(consulta):
    nome = sem_acento(consulta.get("name", [""])[0])
    quantos = int(consulta.get("count", ["10"])[0])
    achados = [{"name": l["nome"], "latitude": l["latitude"], "longitude": l["longitude"],
                "admin1": l["estado"], "country_code": "BR"}
               for l in lugares() if sem_acento(l["nome"]).startswith(nome) and nome]
    return {"results": achados[:quantos]} if achados else {}


def prever(consulta):
    lat = float(consulta["latitude"][0])
    lon = float(consulta["longitude"][0])
    lugar = min(lugares(), key=lambda l: math.hypot(l["latitude"] - lat, l["longitude"] - lon))
    horas = int(consulta.get("forecast_hours", ["24"])[0])
    return {"latitude": lugar["latitude"], "longitude": lugar["longitude"],
            "current": lugar["atual"],
            "hourly": {"precipitation_probability": lugar["chuva_por_hora"][:horas]}}


class Tratador(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def responder(self, status, corpo, tipo="application/json"):
        dados = corpo if isinstance(corpo, bytes) else json.dumps(corpo).encode()
        self.send_response(status)
        self.send_header("Content-Type", tipo)
        self.send_header("Content-Length", str(len(dados)))
        self.end_headers()
        self.wfile.write(dados)

    def do_GET(self):
        url = urlparse(self.path)
        consulta = parse_qs(url.query)
        if url.path == "/api/restauracao":
            with trava:
                self.responder(200, pacote())
        elif url.path == "/api/versao":
            self.responder(200, versao(f"http://{self.headers['Host']}"))
        elif url.path.startswith("/arquivos/"):
            nome = os.path.basename(url.path)
            caminho = os.path.join(DADOS, nome)
            if not os.path.isfile(caminho):
                self.responder(404, {"erro": "arquivo não existe"})
                return
            with open(caminho, "rb") as f:
                self.responder(200, f.read(), "application/vnd.android.package-archive")
        elif url.path == "/v1/search":
            self.responder(200, geocodificar(consulta))
        elif url.path == "/v1/forecast":
            if "latitude" not in consulta or "longitude" not in consulta:
                self.responder(400, {"error": True, "reason": "latitude e longitude são obrigatórias"})
            else:
                self.responder(200, prever(consulta))
        else:
            self.responder(404, {"erro": "caminho desconhecido"})

    def alterar(self):
        tamanho = int(self.headers.get("Content-Length") or 0)
        bruto = self.rfile.read(tamanho)
        chave = self.headers.get("Idempotency-Key")
        with trava:
            if chave and chave in respostas_por_chave:
                self.responder(*respostas_por_chave[chave])
                return
            try:
                corpo = json.loads(bruto or b"{}")
                if not isinstance(corpo, dict):
                    raise ValueError("o corpo deve ser um objeto JSON")
                status = aplicar(self.command, [p for p in urlparse(self.path).path.split("/") if p], corpo)
                resposta = (status, {"ok": status == 200})
            except (ValueError, KeyError, TypeError) as erro:
                resposta = (400, {"erro": f"corpo inválido: {erro}"})
            if chave and resposta[0] < 500:
                respostas_por_chave[chave] = resposta
        self.responder(*resposta)

    do_PUT = do_POST = do_DELETE = alterar

    def log_message(self, formato, *args):
        sys.stderr.write("servidor: " + (formato % args) + "\n")


if __name__ == "__main__":
    porta = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", porta), Tratador).serve_forever()
